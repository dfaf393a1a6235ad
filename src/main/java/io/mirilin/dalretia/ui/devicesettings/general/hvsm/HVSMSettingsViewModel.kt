/*
 * Backs the HVSM accessory settings screen. The base view model loads the accessory through
 * loadLiveData. buildLiveData then combines the loaded accessory with pendingConfig into an update
 * request.
 */
package io.mirilin.dalretia.ui.devicesettings.general.hvsm

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hvsm.NDHVSMUpdateConfig

class HVSMSettingsViewModel(val repository: HemsDeviceRepository) : SettingBaseViewModel<AccessoryInfo>() {

    /**
     * Set by the fragment's saveSettings; remains null until a non-empty name is entered.
     */
    var pendingConfig: NDHVSMUpdateConfig? = null

    override fun loadLiveData(uuid: String): LiveData<*> = repository.getCamLatestVideo(getHostUuid(), uuid, true)

    /**
     * The loaded accessory and pendingConfig must both be non-null. If the data is loaded but
     * pendingConfig is still null, the inner let yields null and the elvis branch returns a single
     * error resource with code -1.
     */
    override fun buildLiveData(): LiveData<*> = resultLiveData.value?.data?.let { info ->
        pendingConfig?.let { config -> repository.updateAccessorySetting(info.uuid, config) }
    }
        ?: liveData { emit(OneShot(Resource(Status.ERROR, null, -1, null))) }
}
