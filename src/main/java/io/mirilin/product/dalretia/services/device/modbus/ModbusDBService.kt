/*
 * Declares suspending lookups for Modbus brands and, given a string brand ID, that brand's models;
 * BLE uses Int IDs instead.
 */
package io.mirilin.product.dalretia.services.device.modbus

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusBrandList
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusModelList

interface ModbusDBService {
    suspend fun getModbusBrands(): NDDalretiaResponse<ModbusBrandList>

    suspend fun getModbusModels(brandId: String): NDDalretiaResponse<ModbusModelList>
}
