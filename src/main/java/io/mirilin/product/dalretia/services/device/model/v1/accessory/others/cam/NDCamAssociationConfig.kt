package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam

import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Binds a camera to the gateway; the camera is named by its profile id.
 */
class NDCamAssociationConfig(
    name: String?,
    gatewayUuid: String,
    val attributes: CamAssociationAttrs
) : NDAccessoryAssociationConfig(name, NDDeviceModel.CAM, ConfigService.CAM, gatewayUuid) {

    data class CamAssociationAttrs(
        val profileId: String
    )
}
