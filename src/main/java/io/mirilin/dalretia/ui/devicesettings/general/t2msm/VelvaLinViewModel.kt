/*
 * Loads an accessory through the repository and turns the fragment's pending NDT2MSMUpdateConfig
 * into an update request. buildLiveData needs both the loaded AccessoryInfo in resultLiveData and
 * a pendingConfig set by saveSettings.
 */
package io.mirilin.dalretia.ui.devicesettings.general.t2msm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMUpdateConfig
import app.customtabs.OneShot
import app.customtabs.Resource

class VelvaLinViewModel(val repository: HemsDeviceRepository) :
    SettingBaseViewModel<AccessoryInfo>() {

    var pendingConfig: NDT2MSMUpdateConfig? = null

    override fun loadLiveData(uuid: String): LiveData<*> {
        return repository.getCamLatestVideo(getHostUuid(), uuid, true)
    }

    override fun buildLiveData(): LiveData<*> {
        val info = resultLiveData.value?.data
        val config = pendingConfig
        // If either value is missing, it emits one OneShot error Resource built with -1 instead of
        // calling the repository.
        return if (info == null || config == null) {
            liveData {
                emit(OneShot(Resource(Status.ERROR, null, -1, null)))
            }
        } else {
            repository.updateAccessorySetting(info.uuid, config)
        }
    }
}
