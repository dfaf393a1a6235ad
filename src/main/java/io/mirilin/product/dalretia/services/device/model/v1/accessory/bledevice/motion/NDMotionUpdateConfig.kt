/*
 * Update request for a motion accessory that carries a name and a host uuid defaulting to empty,
 * with Unit as its attribute type and so no attributes.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.motion

import kotlin.Unit
import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryUpdateConfig

@JsonClass(generateAdapter = true)
class NDMotionUpdateConfig(
  name: String,
  hostUuid: String = ""
) : NDAccessoryUpdateConfig<Unit>(name, hostUuid)
