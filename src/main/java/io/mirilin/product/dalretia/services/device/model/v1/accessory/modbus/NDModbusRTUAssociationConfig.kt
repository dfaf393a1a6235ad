/*
 * Extends the accessory association config with ModbusRTUAttributes. It passes
 * ConfigService.MODBUS as the initial service, so callers supply only the name, model, gateway
 * UUID and attributes.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDModbusRTUAssociationConfig(
    name: String?,
    model: NDDeviceModel,
    gatewayUuid: String,
    val attributes: ModbusRTUAttributes
) : NDAccessoryAssociationConfig(name, model, ConfigService.MODBUS, gatewayUuid)
