package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import f2.q_2
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDDeviceConfig

/**
 * Adds nothing to NDDeviceConfig. Only the name, which may be null, is serialized.
 */
@q_2(generateAdapter = true)
class PellevioDeviceConfig(
    name: String?
) : NDDeviceConfig(name)
