/*
 * Wraps a status code, a timestamp and an ExtraSta payload in the shared WSDeviceData shape.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.WSDeviceData

@JsonClass(generateAdapter = true)
class StaStatus(
    statusCode: Int?,
    generatedTime: Long?,
    extra: ExtraSta?
) : WSDeviceData<ExtraSta>(statusCode, generatedTime, extra)
