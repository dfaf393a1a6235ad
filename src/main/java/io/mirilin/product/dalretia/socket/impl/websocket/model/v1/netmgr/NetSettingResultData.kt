/*
 * Wraps ExtraNetSettingResult in WSDeviceData, forwarding an optional status code, generation time
 * and extra unchanged to the base constructor.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.WSDeviceData

@JsonClass(generateAdapter = true)
class NetSettingResultData(
    statusCode: Int?,
    generatedTime: Long?,
    extra: ExtraNetSettingResult?
) : WSDeviceData<ExtraNetSettingResult>(statusCode, generatedTime, extra)
