/*
 * Status record with isOnline and isGateway both fixed at false. All three values are handed to
 * DeviceReachableStatus unchanged.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.Extra

@JsonClass(generateAdapter = true)
class CameraStatusOffline(
    statusCode: Int?,
    generatedTime: Long?,
    extra: Extra?
) : DeviceReachableStatus<Extra>(statusCode, generatedTime, extra) {
    override val isOnline: Boolean
        get() = false
    override val isGateway: Boolean
        get() = false
}
