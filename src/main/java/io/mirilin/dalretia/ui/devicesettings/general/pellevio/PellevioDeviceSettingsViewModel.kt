/*
 * Keeps a pending device name and, when the base class builds the save LiveData, sends that name
 * for the loaded device through the repository.
 */
package io.mirilin.dalretia.ui.devicesettings.general.pellevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.PellevioDeviceRepository
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import app.customtabs.OneShot
import app.customtabs.Resource

class PellevioDeviceSettingsViewModel(val repository: PellevioDeviceRepository) : SettingBaseViewModel<AccessoryInfo>() {
    var pendingSettings: String? = null

    override fun loadLiveData(uuid: String): LiveData<*> = repository.getDeviceLiveData(uuid)

    override fun buildLiveData(): LiveData<*> {
        val uuid = resultLiveData.value?.data?.uuid
        // If no loaded uuid exists or pendingSettings is null, the inner let yields null, so a
        // single ERROR OneShot is emitted instead.
        return uuid?.let { id ->
            pendingSettings?.let { repository.updateIRDeviceName(id, it) }
        } ?: liveData {
            emit(OneShot(Resource(Status.ERROR, null, -1, null)))
        }
    }
}
