/*
 * Loads the accessory shown by the general settings screen and sends the update that the fragment
 * stored in pendingUpdateConfig.
 */
package io.mirilin.dalretia.ui.devicesettings.ecnsetting.general

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.general.NDGeneralUpdateConfig
import app.customtabs.OneShot
import app.customtabs.Resource

class GeneralSettingsViewModel(private val repository: HemsDeviceRepository) :
    SettingBaseViewModel<AccessoryInfo>() {

    /**
     * Set by GeneralSettingsFragment.saveSettings, and stays null until a non-empty name is saved.
     */
    var pendingUpdateConfig: NDGeneralUpdateConfig? = null

    /**
     * Always asks the repository to fetch, passing the host uuid along with the accessory uuid.
     */
    override fun loadLiveData(uuid: String) =
        repository.getCamLatestVideo(getHostUuid(), uuid, shouldFetch = true)

    override fun buildLiveData(): LiveData<OneShot<Resource<Any?>>> {
        val accessoryInfo = resultLiveData.value?.data
        // Needs both a loaded accessory and a pending config. If either is missing, it emits one
        // ERROR result with errorCode -1 and no exception.
        return if (accessoryInfo == null || pendingUpdateConfig == null) {
            // Nothing to update yet: report an error result
            liveData {
                emit(
                    OneShot(
                        Resource(
                            Status.ERROR,
                            data = null,
                            exception = null,
                            errorCode = -1,
                        ),
                    ),
                )
            }
        } else {
            // The update targets the uuid of the loaded accessory, not anything taken from the
            // pending config, which was checked non-null just above.
            return repository.updateAccessorySetting(
                accessoryInfo.uuid,
                pendingUpdateConfig!!,
            )
        }
    }
}
