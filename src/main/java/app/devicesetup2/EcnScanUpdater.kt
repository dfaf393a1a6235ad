/*
 * Applies values pushed to the scan fragment onto its views: kind 0 submits a DeviceItem list to
 * the adapter, and any other kind sets whether the filled button is enabled.
 */
package app.devicesetup2

import io.mirilin.dalretia.ui.devicesetup.ecn.ScanECNFragment
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDDeviceConfig

class EcnScanUpdater(
    private val fragment: ScanECNFragment,
    private val kind: Int,
) : (Any?) -> Unit {


    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val list = p1 as List<DeviceItem>
                fragment.adapter.submitList(list)
            }
            else -> {
                // A null or non-Boolean argument throws ClassCastException here.
                val enable = p1 as Boolean
                fragment.binding.filledButton.run {
                    isEnabled = enable
                }
            }
        }
    }
}
