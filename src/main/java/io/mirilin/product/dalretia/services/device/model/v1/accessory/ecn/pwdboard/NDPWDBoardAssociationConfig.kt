package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnDeviceAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * An ECHONET Lite association whose model is always PWD_BOARD.
 */
class NDPWDBoardAssociationConfig(
    name: String?,
    gatewayUuid: String,
    attributes: ECNDeviceAssociationAttrs
) : NDEcnDeviceAssociationConfig(name, NDDeviceModel.PWD_BOARD, ConfigService.ECN, gatewayUuid, attributes)
