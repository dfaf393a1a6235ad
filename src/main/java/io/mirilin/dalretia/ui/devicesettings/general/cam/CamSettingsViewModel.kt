/*
 * Keeps the camera name config set by CamSettingsFragment and turns it into an accessory update
 * request through HemsDeviceRepository. Loading passes the host uuid, the given uuid and true to
 * getCamLatestVideo.
 */
package io.mirilin.dalretia.ui.devicesettings.general.cam

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam.NDCamUpdateConfig
import app.customtabs.OneShot
import app.customtabs.Resource

class CamSettingsViewModel(val repository: HemsDeviceRepository) : SettingBaseViewModel<AccessoryInfo>() {

    /**
     * Set by the fragment's saveSettings; remains null until a non-empty name is entered.
     */
    var config: NDCamUpdateConfig? = null
    override fun loadLiveData(uuid: String): LiveData<*> = repository.getCamLatestVideo(getHostUuid(), uuid, true)
    /**
     * For example, if the user never saves a non-empty name, config stays null and the result is
     * one OneShot resource with Status.ERROR and -1, not a repository call.
     */
    override fun buildLiveData(): LiveData<*> = resultLiveData.value?.data?.let { info ->
        config?.let { camConfig -> repository.updateAccessorySetting(info.uuid, camConfig) }
    }
        ?: liveData { emit(OneShot(Resource(Status.ERROR, null, -1, null))) }
}
