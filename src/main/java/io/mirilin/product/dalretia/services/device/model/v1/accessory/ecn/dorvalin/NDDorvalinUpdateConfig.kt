package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin

import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryUpdateConfig

/**
 * Renames the device; like the storage battery's update it carries no attributes.
 */
class NDDorvalinUpdateConfig(
    name: String,
    hostUuid: String = ""
) : NDAccessoryUpdateConfig<Unit>(name, hostUuid)
