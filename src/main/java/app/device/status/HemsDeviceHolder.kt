/*
 * Pairs the device repository with a mutable enabled flag, true by default.
 */
package app.device.status

import io.mirilin.dalretia.data.devices.HemsDeviceRepository

class HemsDeviceHolder(
    val hemsDeviceRepository: HemsDeviceRepository
) {
    var enabled: Boolean = true
}
