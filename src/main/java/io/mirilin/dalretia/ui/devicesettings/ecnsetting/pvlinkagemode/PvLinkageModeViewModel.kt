package io.mirilin.dalretia.ui.devicesettings.ecnsetting.pvlinkagemode

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map

import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import app.handler.DalretiaHandlerHolder
import app.ui.callbacks2.UiActionHandler
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater.NDHybridDorvalinControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater.NDHybridWaterHeaterControlConfig

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import app.customtabs.OneShot
import app.customtabs.Resource

// Holds the PV linkage mode edit state and sends the chosen control
// config to the device.
class PvLinkageModeViewModel(
    val dalretiaHandler: DalretiaHandlerHolder,
    val repository: HemsDeviceRepository
) : SettingBaseViewModel<AccessoryInfo>() {

    /**
     * The mode the device already has, used as the baseline for the changed flag.
     */
    var currentPvMode: NDHybridDorvalinControls.PVGenerationMode? = null
    var controlConfig: NDHybridWaterHeaterControlConfig? = null

    /**
     * Written only here; observers read the read-only changed view below.
     */
    val mutableChanged: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val changed: StateFlow<Boolean> = mutableChanged

    override fun loadLiveData(uuid: String): LiveData<Resource<AccessoryInfo>> {
        return repository.getCamLatestVideo(getHostUuid(), uuid, true)
            .map { resource -> UiActionHandler(this, 0).invoke(resource) as Resource<AccessoryInfo> }
    }

    override fun buildLiveData(): LiveData<OneShot<Resource<Nothing>>> {
        return liveData {
            // LOADING goes out before the network call so observers can show progress right away.
            emit(OneShot(Resource(Status.LOADING, null)))
            try {
                requireNotNull(controlConfig)
                val response = dalretiaHandler.handler.controlService
                    .controlDevice(uuid, controlConfig!!)

                if (response.isSuccessful) {
                    emit(OneShot(Resource(Status.SUCCESS, null)))
                } else {
                    // A failed response becomes ERROR with its HTTP code and the message from
                    // ensureNDError.
                    val message = response.ensureNDError().message
                    emit(OneShot(Resource(Status.ERROR, null, response.code, Exception(message))))
                }
            } catch (ex: Exception) {
                // Any exception (no mode picked, a failed call) becomes ERROR with code 900 and no
                // exception attached.
                emit(OneShot(Resource(Status.ERROR, null, EXCEPTION_ERROR, null)))
            }
        }
    }

    // Marks the settings as changed when the new config's PV mode differs
    // from the current one.
    fun applyConfig(config: NDHybridWaterHeaterControlConfig) {
        // Stored first, as the row redrawn on changed reads it, and even when the mode is
        // unchanged, so updateSettings always sends the latest config.
        controlConfig = config
        // Stays false while currentPvMode is null, so nothing counts as changed until a current
        // mode is known; after that it is true only when the new mode differs.
        mutableChanged.value = currentPvMode.let { currentPv ->
            currentPv != null && currentPv != config.pvGenerationMode
        }
    }
}
