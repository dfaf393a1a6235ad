/*
 * Carries the new name, and an optional host uuid, for updating an NDHybridWaterHeater accessory
 * through the generic update config with Unit as its type argument.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater

import kotlin.Unit

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryUpdateConfig

@JsonClass(generateAdapter = true)
class NDHybridWaterHeaterUpdateConfig(
  name: String,
  hostUuid: String = ""
) : NDAccessoryUpdateConfig<Unit>(name, hostUuid)
