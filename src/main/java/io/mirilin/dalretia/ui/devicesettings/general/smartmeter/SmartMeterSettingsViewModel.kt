/*
 * Holds a pending smart meter update config and, when the base class builds the save LiveData,
 * passes it with the loaded accessory's uuid to the repository's accessory setting update.
 */
package io.mirilin.dalretia.ui.devicesettings.general.smartmeter

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.smartmeter.NDSmartMeterUpdateConfig
import app.customtabs.OneShot
import app.customtabs.Resource

class SmartMeterSettingsViewModel(val repository: HemsDeviceRepository) : SettingBaseViewModel<AccessoryInfo>() {
    var pendingUpdate: NDSmartMeterUpdateConfig? = null

    override fun loadLiveData(uuid: String): LiveData<*> = repository.getCamLatestVideo(getHostUuid(), uuid, true)

    override fun buildLiveData(): LiveData<*> {
        val uuid = resultLiveData.value?.data?.uuid
        // If no accessory uuid is loaded or pendingUpdate is null, the chain yields null, so a
        // single ERROR OneShot is emitted instead of an update.
        return uuid?.let { id ->
            pendingUpdate?.let { repository.updateAccessorySetting(id, it) }
        } ?: liveData {
            emit(OneShot(Resource(Status.ERROR, null, -1, null)))
        }
    }
}
