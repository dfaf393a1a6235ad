package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnDeviceAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * An ECHONET Lite association whose model is always DORVALIN.
 */
class NDDorvalinAssociationConfig(
    name: String?,
    gatewayUuid: String,
    attributes: ECNDeviceAssociationAttrs
) : NDEcnDeviceAssociationConfig(name, NDDeviceModel.DORVALIN, ConfigService.ECN, gatewayUuid, attributes)
