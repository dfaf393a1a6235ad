package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.thermo

import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BLEDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.NDBleAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * A BLE association whose model is always THERMO.
 */
class NDThermoAssociationConfig(
    name: String?,
    gatewayUuid: String,
    attributes: BLEDeviceAttrs
) : NDBleAssociationConfig(name, gatewayUuid, NDDeviceModel.THERMO, attributes)
