/*
 * Holds the thermo settings screen's state and turns it into repository calls. loadLiveData
 * fetches the accessory, and buildLiveData sends the config the fragment prepared, so saveSettings
 * must run first and the accessory must already be loaded.
 */
package io.mirilin.dalretia.ui.devicesettings.general.thermo

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.thermo.NDThermoUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale

class ThermoSettingsViewModel(
    private val repository: HemsDeviceRepository
) :
    SettingBaseViewModel<AccessoryInfo>() {
    /**
     * Set by the fragment's saveSettings; null until a non-empty name has been prepared.
     */
    var pendingConfig: NDThermoUpdateConfig? = null

    /**
     * Starts as CELSIUS until ThermoSettingsFragment.onDataLoaded copies the accessory's scale or
     * the picker changes it.
     */
    var temperatureScale: TemperatureScale = TemperatureScale.CELSIUS

    /**
     * Copies pendingConfig into a local so the null check also covers the repository call. If the
     * loaded accessory or the config is missing, it returns a LiveData that emits one ERROR
     * resource and never calls the repository.
     */
    override fun buildLiveData(): LiveData<OneShot<Resource<Any?>>> {
        val oldValue = resultLiveData.value?.data
        val pendingConfig = pendingConfig
        if (oldValue == null || pendingConfig == null) {
            return liveData {
                emit(
                    OneShot(
                        Resource(
                            Status.ERROR,
                            null,
                            -1,
                            null
                        )
                    )
                )
            }
        }
        return repository.updateAccessorySetting(oldValue.uuid, pendingConfig)
    }

    override fun loadLiveData(uuid: String): LiveData<Resource<AccessoryInfo>> {
        return repository.getCamLatestVideo(getHostUuid(), uuid, shouldFetch = true)
    }
}
