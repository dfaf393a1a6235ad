package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice

import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BLEDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Binds a BLE device found by the gateway; service is always BLE and attributes carry its MAC
 * address.
 */
open class NDBleAssociationConfig(
    name: String?,
    gatewayUuid: String,
    model: NDDeviceModel,
    val attributes: BLEDeviceAttrs
) : NDAccessoryAssociationConfig(name, model, ConfigService.BLE, gatewayUuid)
