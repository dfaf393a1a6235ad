/*
 * Carries a solar power accessory update: a required name and an optional hostUuid, both passed
 * straight to NDAccessoryUpdateConfig with Unit as its type argument.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower

import kotlin.Unit
import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryUpdateConfig

@JsonClass(generateAdapter = true)
class NDSolarPowerUpdateConfig(
    name: String,
    hostUuid: String = ""
) : NDAccessoryUpdateConfig<Unit>(
    name = name,
    hostUuid = hostUuid
)
