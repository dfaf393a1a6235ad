/*
 * Reachable-status model for an RS485 meter that always reports online and never gateway, passing
 * status code, time and extra to DeviceReachableStatus.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.Extra

@JsonClass(generateAdapter = true)
internal class RS485MeterDeviceOnline(
    statusCode: Int?,
    generatedTime: Long?,
    extra: Extra?
) : DeviceReachableStatus<Extra>(statusCode, generatedTime, extra) {
    override val isOnline: Boolean get() = true

    override val isGateway: Boolean get() = false
}
