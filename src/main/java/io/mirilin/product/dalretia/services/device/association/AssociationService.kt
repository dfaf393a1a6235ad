/*
 * Declares suspending calls that associate devices or disassociate them. One generic call takes
 * any NDAccessoryAssociationConfig, and dedicated calls cover ECN, gateway, Modbus RTU, Modbus TCP
 * and Taipower meter configs. Two disassociation calls are keyed by UUID. Association results are
 * nullable, so a successful response may still carry no result, while disassociation returns Unit.
 */
package io.mirilin.product.dalretia.services.device.association

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.NDDeviceAssociationResult
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDModbusRTUAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDModbusTCPAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.taipower.NDTaipowerMeterAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn.NDDeviceAssociationResultV2
import io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn.NDEcnDevicesAssociationConfigV2

interface AssociationService {
    /**
     * The generic bound lets any NDAccessoryAssociationConfig subtype be passed without an upcast.
     */
    suspend fun <CONFIG : NDAccessoryAssociationConfig> associateAccessory(
        config: CONFIG
    ): NDDalretiaResponse<NDDeviceAssociationResult?>

    /**
     * Takes the V2 config and returns NDDeviceAssociationResultV2 instead of the v1 result the
     * other association calls share.
     */
    suspend fun associateECNDevices(
        config: NDEcnDevicesAssociationConfigV2
    ): NDDalretiaResponse<NDDeviceAssociationResultV2?>

    suspend fun associateGateway(
        config: NDGatewayAssociationConfig
    ): NDDalretiaResponse<NDDeviceAssociationResult?>

    suspend fun associateModbusRTUDevice(
        config: NDModbusRTUAssociationConfig
    ): NDDalretiaResponse<NDDeviceAssociationResult?>

    suspend fun associateModbusTCPDevice(
        config: NDModbusTCPAssociationConfig
    ): NDDalretiaResponse<NDDeviceAssociationResult?>

    suspend fun associateTaipowerMeter(
        config: NDTaipowerMeterAssociationConfig
    ): NDDalretiaResponse<NDDeviceAssociationResult?>

    suspend fun disassociateAccessory(deviceUUID: String): NDDalretiaResponse<Unit>

    suspend fun disassociateGateway(gatewayUUID: String): NDDalretiaResponse<Unit>
}
