package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnDeviceAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * An ECHONET Lite association whose model is always STG_BATTERY.
 */
class NDStgBatteryAssociationConfig(
    name: String?,
    gatewayUuid: String,
    attributes: ECNDeviceAssociationAttrs
) : NDEcnDeviceAssociationConfig(name, NDDeviceModel.STG_BATTERY, ConfigService.ECN, gatewayUuid, attributes)
