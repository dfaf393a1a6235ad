package io.mirilin.dalretia.ui.devicesettings.selreTia

import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import androidx.lifecycle.ViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.SmartMeterAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.smartmeter.NDSmartMeterAssociationConfig

/**
 * View model of the B-route ID screen, built by the Hilt graph with the device repository.
 */
class SelreTiaViewModel(val repository: HemsDeviceRepository) : ViewModel() {

    /**
     * Saves the meter's B-route ID and password: the meter [uuid] is associated again with its gateway
     * under them (the one call that carries them, as the meter setup sends it).
     */
    fun saveRouteB(uuid: String, hostUuid: String, routeBId: String, routeBPassword: String) =
        repository.associateAccessory(
            NDSmartMeterAssociationConfig(
                null,
                hostUuid,
                NDSmartMeterAssociationConfig.SmartMeterAssociationAttrs(SmartMeterAttrs.Skin.SQUARED, routeBId, routeBPassword),
                uuid,
            )
        )
}
