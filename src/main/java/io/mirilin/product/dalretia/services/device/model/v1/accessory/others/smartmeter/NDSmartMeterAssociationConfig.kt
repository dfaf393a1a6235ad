package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.smartmeter

import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.SmartMeterAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Binds a smart meter over ECHONET Lite with its B-route id and password; [uuid] names a meter the
 * gateway already has, null a new one.
 */
class NDSmartMeterAssociationConfig(
    name: String?,
    gatewayUuid: String,
    val attributes: SmartMeterAssociationAttrs,
    val uuid: String? = null,
) : NDAccessoryAssociationConfig(name, NDDeviceModel.SMART_METER, ConfigService.ECN, gatewayUuid) {

    data class SmartMeterAssociationAttrs(
        val skin: SmartMeterAttrs.Skin,
        val routeBId: String,
        val routeBPassword: String
    )
}
