/*
 * Carries a name and an optional hostUuid for an accessory update, handing both to
 * NDAccessoryUpdateConfig with Unit as the type argument.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryUpdateConfig

@JsonClass(generateAdapter = true)
class NDT2MSMUpdateConfig(
    name: String,
    hostUuid: String = ""
) : NDAccessoryUpdateConfig<Unit>(
    name,
    hostUuid
)
