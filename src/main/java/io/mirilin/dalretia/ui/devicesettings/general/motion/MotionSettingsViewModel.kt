/*
 * Holds a pending name change for a motion accessory and turns it into an update request. The
 * fragment's saveSettings sets pendingConfig, and buildLiveData then sends it with the uuid of the
 * accessory held in resultLiveData.
 */
package io.mirilin.dalretia.ui.devicesettings.general.motion

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.customtabs.OneShot
import app.customtabs.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.motion.NDMotionUpdateConfig
import javax.inject.Inject

@HiltViewModel
class MotionSettingsViewModel @Inject constructor(private val repository: HemsDeviceRepository) :
    SettingBaseViewModel<AccessoryInfo>() {

    var pendingConfig: NDMotionUpdateConfig? = null

    override fun loadLiveData(uuid: String): LiveData<*> {
        return repository.getCamLatestVideo(getHostUuid(), uuid, shouldFetch = true)
    }

    override fun buildLiveData(): LiveData<*> {
        val accessoryInfo = resultLiveData.value?.data
        // If no accessory has loaded or nothing has been saved yet, this emits a single OneShot
        // ERROR resource instead of calling the repository.
        return if (accessoryInfo != null && pendingConfig != null) {
            repository.updateAccessorySetting(accessoryInfo.uuid, pendingConfig!!)
        } else
            liveData {
                emit(OneShot(Resource(Status.ERROR, null, -1, null)))
            }
    }
}
