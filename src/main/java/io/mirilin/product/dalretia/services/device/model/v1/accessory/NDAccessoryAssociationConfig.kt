/*
 * Abstract config that adds a device model, a ConfigService and a gateway uuid, all mutable, to
 * NDDeviceConfig's optional name.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory

import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

abstract class NDAccessoryAssociationConfig(
    name: String? = null,
    var model: NDDeviceModel,
    var service: ConfigService,
    var gatewayUuid: String
) : NDDeviceConfig(name)
