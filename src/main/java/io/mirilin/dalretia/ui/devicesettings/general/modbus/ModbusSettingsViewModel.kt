/*
 * Loads an accessory through the repository and sends a name update for it. The fragment fills in
 * pendingConfig, and buildLiveData pairs it with the uuid of the data already held in
 * resultLiveData.
 */
package io.mirilin.dalretia.ui.devicesettings.general.modbus

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDModbusUpdateConfig

class ModbusSettingsViewModel constructor(
    private val repository: HemsDeviceRepository
) : SettingBaseViewModel<AccessoryInfo>() {

    /**
     * Set by the fragment's saveSettings and read by buildLiveData. It stays null until a
     * non-empty name is submitted.
     */
    var pendingConfig: NDModbusUpdateConfig? = null

    override fun loadLiveData(uuid: String): LiveData<*> {
        // The result depends on the host uuid and the given accessory uuid, with the flag passed
        // as true.
        return repository.getCamLatestVideo(getHostUuid(), uuid, true)
    }

    override fun buildLiveData(): LiveData<*> {
        // This is null until loading has produced data, and in that case an update cannot be
        // addressed.
        val info = resultLiveData.value?.data
        if (info != null) {
            // Copying the mutable property into a local lets it be smart-cast to non-null.
            val config = pendingConfig
            if (config != null) {
                return repository.updateAccessorySetting(info.uuid, config)
            }
        }
        // This is the fallback when data or config is missing. It emits one OneShot ERROR resource
        // with code -1 and no payload.
        return liveData {
            emit(OneShot(Resource<Any?>(Status.ERROR, null, -1, null)))
        }
    }
}
