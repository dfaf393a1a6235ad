/*
 * Wraps a status code, a timestamp and an OTAStatusExtra payload in the shared WSDeviceData shape.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ota

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.WSDeviceData

@JsonClass(generateAdapter = true)
class OTAStatus(
    statusCode: Int?,
    generatedTime: Long?,
    extra: OTAStatusExtra?
) : WSDeviceData<OTAStatusExtra>(statusCode, generatedTime, extra)
