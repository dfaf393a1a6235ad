/*
 * Loads a controller's info for the settings screen and sends its rename. loadLiveData fetches the
 * info from the API and replaces its name with the locally stored accessory name. buildLiveData
 * later reads that loaded info back from resultLiveData, together with the deviceName the fragment
 * sets on save.
 */
package io.mirilin.dalretia.ui.devicesettings.general.pellevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.data.devices.PellevioDeviceRepository
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.RatocIRControllerInfo
import app.customtabs.OneShot
import app.customtabs.Resource

class PellevioControllerSettingsViewModel(
    private val deviceRepository: HemsDeviceRepository,
    private val repository: PellevioDeviceRepository
) : SettingBaseViewModel<RatocIRControllerInfo>() {

    /**
     * Stays null until the fragment saves a non-empty name; while it is null, buildLiveData emits
     * an error instead of updating.
     */
    var deviceName: String? = null

    override fun loadLiveData(uuid: String) = liveData<Resource<RatocIRControllerInfo>> {
        emit(Resource(Status.LOADING, null))
        val response = repository.api.getControllerInfo(uuid)
        if (response.isSuccessful) {
            val controllerInfo = response.body
            if (controllerInfo != null) {
                // get name
                deviceRepository.dbDao.findAccessoryInfo(uuid)?.name?.let { name ->
                    controllerInfo.name = name
                } ?: kotlin.run { controllerInfo.name = "" }
                emit(Resource(Status.SUCCESS, controllerInfo))
            } else emit(Resource(Status.SUCCESS, null))
        } else emit(Resource(Status.ERROR, null, response.ensureNDError().code, null))
    }

    override fun buildLiveData(): LiveData<*> {
        val controllerInfo = resultLiveData.value?.data
        val name = deviceName
        return if (controllerInfo != null && name != null) {
            repository.updateIRControllerName(controllerInfo.uuid, name)
        } else liveData { emit(OneShot(Resource(Status.ERROR, null, -1, null))) }
    }

}
