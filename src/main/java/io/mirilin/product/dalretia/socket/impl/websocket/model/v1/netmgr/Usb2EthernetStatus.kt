/*
 * Wraps a status code, a timestamp and an ExtraUsb2Ethernet payload in the shared WSDeviceData
 * shape.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.WSDeviceData

@JsonClass(generateAdapter = true)
class Usb2EthernetStatus(
    statusCode: Int?,
    generatedTime: Long?,
    extra: ExtraUsb2Ethernet?
) : WSDeviceData<ExtraUsb2Ethernet>(statusCode, generatedTime, extra)
