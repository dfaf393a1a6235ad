/*
 * Same fields as the offline form, but isOnline is fixed at true while isGateway stays false.
 * Values pass unchanged to DeviceReachableStatus.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.Extra

@JsonClass(generateAdapter = true)
class BLEDeviceStatusOnline(
    statusCode: Int?,
    generatedTime: Long?,
    extra: Extra?
) : DeviceReachableStatus<Extra>(statusCode, generatedTime, extra) {
    override val isOnline: Boolean
        get() = true
    override val isGateway: Boolean
        get() = false
}
