/*
 * A DDU data payload whose subcode is always DEVICE_DASHBOARD; callers supply only the generation
 * time and an NDSelveVioInfo as extra.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo

@JsonClass(generateAdapter = true)
class SelveVioDDUPayload(generatedTime: Long, extra: NDSelveVioInfo<*>) :
    DDUDataPayload<NDSelveVioInfo<*>>(
            subcode = SubCode.DEVICE_DASHBOARD,
            generatedTime = generatedTime,
            extra = extra
    ) {
}
