/*
 * Declares one suspending command that sends an EcnControlConfig subtype to a device by UUID and
 * returns Unit.
 */
package io.mirilin.product.dalretia.services.device.control

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.EcnControlConfig

interface DeviceControlService {
    suspend fun <CONFIG : EcnControlConfig> controlDevice(
        deviceUuid: String,
        config: CONFIG
    ): NDDalretiaResponse<Unit>
}
