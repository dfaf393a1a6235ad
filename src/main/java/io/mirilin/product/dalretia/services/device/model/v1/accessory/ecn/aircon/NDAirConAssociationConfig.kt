package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnDeviceAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * An ECHONET Lite association whose model is always AIR_CONDITIONER.
 */
class NDAirConAssociationConfig(
    name: String?,
    gatewayUuid: String,
    attributes: ECNDeviceAssociationAttrs
) : NDEcnDeviceAssociationConfig(name, NDDeviceModel.AIR_CONDITIONER, ConfigService.ECN, gatewayUuid, attributes)
