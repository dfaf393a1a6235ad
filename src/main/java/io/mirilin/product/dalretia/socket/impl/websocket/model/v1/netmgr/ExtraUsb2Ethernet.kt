/*
 * Carries the uuid passed to Extra and an optional list of Usb2Ethernet entries, where a null list
 * is distinct from an empty one.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Usb2Ethernet
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.Extra

@JsonClass(generateAdapter = true)
class ExtraUsb2Ethernet(
    uuid: String,
    val usbEth: List<Usb2Ethernet>?
) : Extra(uuid)
