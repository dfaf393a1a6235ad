package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.fuelcell

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnDeviceAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * An ECHONET Lite association whose model is always FUEL_CELL.
 */
class NDFuelCellAssociationConfig(
    name: String?,
    gatewayUuid: String,
    attributes: ECNDeviceAssociationAttrs
) : NDEcnDeviceAssociationConfig(name, NDDeviceModel.FUEL_CELL, ConfigService.ECN, gatewayUuid, attributes)
