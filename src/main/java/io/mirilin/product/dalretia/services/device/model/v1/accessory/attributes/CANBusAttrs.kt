/*
 * Declares CANBusAttrs, a DeviceAttrs with no properties and a generated JSON adapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CANBusAttrs : DeviceAttrs
