/*
 * BLE scan result listing scanned devices, with service fixed to ConfigService.BLE. No Moshi
 * codegen adapter is requested.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import io.mirilin.product.dalretia.socket.model.gdp.ScannedBleDevice

@JsonClass(generateAdapter = false)
class ScanBleResult(
    override val devices: List<ScannedBleDevice>
) : GDPScanResult<ScannedBleDevice> {
    override val service: ConfigService = ConfigService.BLE
}
