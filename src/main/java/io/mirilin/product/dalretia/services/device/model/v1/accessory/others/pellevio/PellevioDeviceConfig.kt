/*
 * Config type that adds no fields and passes its nullable name up to NDDeviceConfig.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDDeviceConfig

@JsonClass(generateAdapter = true)
class PellevioDeviceConfig(
    name: String?
) : NDDeviceConfig(name)
