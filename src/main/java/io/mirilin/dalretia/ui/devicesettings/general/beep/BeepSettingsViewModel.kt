/*
 * Holds a pending beep configuration and turns it into an accessory update for the loaded info.
 * The base view model drives loading through loadLiveData and saving through buildLiveData.
 */
package io.mirilin.dalretia.ui.devicesettings.general.beep

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepUpdateConfig
import app.customtabs.OneShot
import app.customtabs.Resource

class BeepSettingsViewModel(val repository: HemsDeviceRepository) : SettingBaseViewModel<AccessoryInfo>() {

    /**
     * Stays null until assigned. buildLiveData then reports an error instead of sending anything.
     */
    var config: NDBeepUpdateConfig? = null
    override fun loadLiveData(uuid: String): LiveData<*> = repository.getCamLatestVideo(getHostUuid(), uuid, true)
    /**
     * The config is sent under the loaded info's uuid. If nothing has loaded or config is null,
     * the chain yields null, and a single OneShot ERROR resource with -1 is emitted, so observers
     * still receive a LiveData.
     */
    override fun buildLiveData(): LiveData<*> = resultLiveData.value?.data?.let { info ->
        config?.let { beepConfig -> repository.updateAccessorySetting(info.uuid, beepConfig) }
    }
        ?: liveData { emit(OneShot(Resource(Status.ERROR, null, -1, null))) }
}
