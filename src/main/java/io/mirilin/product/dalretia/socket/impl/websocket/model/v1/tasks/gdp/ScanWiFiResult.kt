/*
 * Holds the access points found by a WiFi scan as a GDPScanResult whose service is always
 * ConfigService.WiFi, set in the class rather than read from input.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import io.mirilin.product.dalretia.socket.model.gdp.WiFiAccessPoint

/**
 * ScanWiFi response
 *
 * @property devices scanned WiFi access points
 */
@JsonClass(generateAdapter = false)
class ScanWiFiResult(
    override val devices: List<WiFiAccessPoint>
) : GDPScanResult<WiFiAccessPoint> {
    override val service: ConfigService = ConfigService.WiFi
}
