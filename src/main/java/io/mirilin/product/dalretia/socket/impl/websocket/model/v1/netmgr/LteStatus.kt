/*
 * Wraps ExtraLte in WSDeviceData, passing an optional status code, generation time and extra
 * straight to the base constructor.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.WSDeviceData

@JsonClass(generateAdapter = true)
class LteStatus(
    statusCode: Int?,
    generatedTime: Long?,
    extra: ExtraLte?
) : WSDeviceData<ExtraLte>(statusCode, generatedTime, extra)
