/*
 * Loads one accessory for the current host and turns the config the settings fragment stored into
 * an update request. The fragment fills pendingUpdateConfig first, and buildLiveData later reads
 * it together with the last loaded accessory.
 */
package io.mirilin.dalretia.ui.devicesettings.ecnsetting.battery.kp_gwbp_a

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.kpGwbpA.NDBatteryKpGwbpAUpdateConfig

class KpGwbpASettingsViewModel(val repository: HemsDeviceRepository) :
    SettingBaseViewModel<AccessoryInfo>() {

    /**
     * Filled by the fragment's saveSettings; read when the save request is built.
     */
    var pendingUpdateConfig: NDBatteryKpGwbpAUpdateConfig? = null

    /**
     * shouldFetch is true, so every load asks the repository for fresh data.
     */
    override fun loadLiveData(uuid: String): LiveData<*> =
        repository.getCamLatestVideo(hostUuid = getHostUuid(), accessoryUuid = uuid, shouldFetch = true)

    override fun buildLiveData(): LiveData<*> {
        // The update is sent to the uuid of the last loaded accessory. If nothing was loaded or no
        // config is pending, this emits a single ERROR resource with code -1.
        return resultLiveData.value?.data?.let { accessory ->
            val config = pendingUpdateConfig
            if (config != null) {
                repository.updateAccessorySetting(accessory.uuid, config)
            } else {
                null
            }
        } ?: liveData { emit(OneShot(Resource(Status.ERROR, null, -1, null))) }
    }
}
