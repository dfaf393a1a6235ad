/*
 * A DDU data payload whose subcode is always DEVICE_CONFIG; callers supply only the generation
 * time and an NDAccessory as extra.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory

@JsonClass(generateAdapter = true)
class AccessoryDDUPayload(generatedTime: Long, extra: NDAccessory<*>) :
    DDUDataPayload<NDAccessory<*>>(
            subcode = SubCode.DEVICE_CONFIG,
            generatedTime = generatedTime,
            extra = extra
    ) {
}
