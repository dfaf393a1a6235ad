/*
 * Has the same shape as the RTU association config but carries ModbusTCPAttributes. The service
 * passed to NDAccessoryAssociationConfig starts as ConfigService.MODBUS, and the adapter may
 * overwrite it after construction.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDModbusTCPAssociationConfig(
    name: String?,
    model: NDDeviceModel,
    gatewayUuid: String,
    val attributes: ModbusTCPAttributes
) : NDAccessoryAssociationConfig(name, model, ConfigService.MODBUS, gatewayUuid)
