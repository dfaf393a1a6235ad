/*
 * Keeps a pending general BLE name update and converts it into a repository request. The
 * fragment's saveSettings fills pendingConfig, and buildLiveData reads it together with the loaded
 * accessory from resultLiveData.
 */
package io.mirilin.dalretia.ui.devicesettings.general.omronenv

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.customtabs.OneShot
import app.customtabs.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.general.NDGeneralUpdateConfig
import javax.inject.Inject

@HiltViewModel
class GeneralBleSettingViewModel @Inject constructor(
    private val repository: HemsDeviceRepository
) :
    SettingBaseViewModel<AccessoryInfo>() {

    var pendingConfig: NDGeneralUpdateConfig? = null

    override fun loadLiveData(uuid: String): LiveData<*> {
        return repository.getCamLatestVideo(getHostUuid(), uuid, shouldFetch = true)
    }

    override fun buildLiveData(): LiveData<*> {
        val accessoryInfo = resultLiveData.value?.data
        // This needs both the loaded accessory and a pending config. Otherwise it emits one
        // OneShot ERROR resource and does not call the repository.
        return if (accessoryInfo != null && pendingConfig != null) {
            repository.updateAccessorySetting(accessoryInfo.uuid, pendingConfig!!)
        } else
            liveData {
                emit(OneShot(Resource(Status.ERROR, null, -1, null)))
            }
    }
}
