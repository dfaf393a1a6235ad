/*
 * Runs the caller's action only when both the host gateway and this accessory are recorded as
 * online; otherwise it passes a string resource id to the callback. The gateway is checked first,
 * so an offline or missing gateway record gets a model-specific message and the accessory lookup
 * is skipped.
 */
package io.mirilin.dalretia.ui.devicesettings.general.beep

import androidx.lifecycle.viewModelScope
import devicemodel.offlineMessageRes
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import kotlinx.coroutines.launch

fun BeepSettingsViewModel.navToNextIfOnline(action: () -> Unit, callback: (Int) -> Unit) {
    viewModelScope.launch {
        val gatewayInfo = repository.dbDao.getGatewayInfo(getHostUuid())
        if (gatewayInfo?.onlineStatus != NDDevice.OnlineStatus.ONLINE) {
            // A missing gateway record falls back to the UNKNOWN model's offline message.
            callback((gatewayInfo?.model ?: NDDeviceModel.UNKNOWN).offlineMessageRes())
            return@launch
        }
        val accessoryInfo = repository.dbDao.getAccessoryInfo(getHostUuid(), uuid)
        if (accessoryInfo?.onlineStatus == NDDevice.OnlineStatus.ONLINE) {
            action()
        } else {
            callback(R.string.interworking_alert_message_device_is_offline)
        }
    }
}
