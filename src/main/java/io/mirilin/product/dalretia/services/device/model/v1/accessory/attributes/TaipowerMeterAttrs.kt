/*
 * Device attributes holding one required meter identifier, serialized by a generated adapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TaipowerMeterAttrs(
        val meterId: String
) : DeviceAttrs
