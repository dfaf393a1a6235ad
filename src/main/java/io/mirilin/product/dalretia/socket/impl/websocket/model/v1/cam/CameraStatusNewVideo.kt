/*
 * Thin WSDeviceData subclass that fixes the extra type to Extra; status code, generated time and
 * extra pass through unchanged and may all be null.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.cam

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.Extra
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.WSDeviceData

@JsonClass(generateAdapter = true)
class CameraStatusNewVideo(statusCode: Int?, generatedTime: Long?, extra: Extra?) :
    WSDeviceData<Extra>(statusCode = statusCode, generatedTime = generatedTime, extra = extra)
