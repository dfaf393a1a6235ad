/*
 * Holds the devices found by an ECN scan as a GDPScanResult whose service is fixed to
 * ConfigService.ECN for every instance.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import io.mirilin.product.dalretia.socket.model.gdp.ScannedECNDevice

@JsonClass(generateAdapter = false)
class ScanECNResult(
    override val devices: List<ScannedECNDevice>
): GDPScanResult<ScannedECNDevice> {
    override val service: ConfigService = ConfigService.ECN
}
