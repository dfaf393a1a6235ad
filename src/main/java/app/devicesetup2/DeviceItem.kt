/*
 * Base list row: a scanned device, a view type (0 icon, 1 checkbox) and a mutable check state.
 */
package app.devicesetup2

import io.mirilin.dalretia.ui.devicesetup.ecn.CheckState
import io.mirilin.product.dalretia.socket.model.gdp.ScannedECNDevice

abstract class DeviceItem(
    val device: ScannedECNDevice,
    val type: Int
) {
    var checkState: CheckState = CheckState.UNCHECKED
}
