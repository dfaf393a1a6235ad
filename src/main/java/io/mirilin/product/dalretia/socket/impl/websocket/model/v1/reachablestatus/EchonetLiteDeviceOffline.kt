/*
 * Offline status whose extra has the narrower type OfflineExtra, so it carries four more optional
 * fields. Both flags are fixed at false.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.Extra

@JsonClass(generateAdapter = true)
class EchonetLiteDeviceOffline(
    statusCode: Int?,
    generatedTime: Long?,
    extra: EchonetLiteDeviceOffline.OfflineExtra?
) : DeviceReachableStatus<EchonetLiteDeviceOffline.OfflineExtra>(statusCode, generatedTime, extra) {
    override val isOnline: Boolean
        get() = false
    override val isGateway: Boolean
        get() = false
    @JsonClass(generateAdapter = true)
    class OfflineExtra(
        uuid: String,
        val ed: Int? = null,
        val rssi: Int? = null,
        @field:Json(name = "error_code")
        val errorCode: Int? = null,
        @field:Json(name = "last_read_time")
        val lastReadTime: Long? = null
    ) : Extra(uuid)
}
