/*
 * Keeps a 73-slot list of which remote keys the device's stored controller info marks as present,
 * and sends single key presses to the device. updateDashboardInfo reads the controller buttons for
 * the current device and posts a fresh list, which the sheet's view observes. executeControl sends
 * one TVControl code on the IO dispatcher and hands the response to resultCallback on the main
 * thread. pellevioRepository must be set before either call.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.tv

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import io.mirilin.dalretia.R
import io.mirilin.dalretia.data.devices.PellevioDeviceRepository
import io.mirilin.dalretia.storage.db.data.EcButton
import io.mirilin.dalretia.ui.main.device.controlmenu.DeviceControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.tv.data.TVControl
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.PellevioAirConDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.PellevioControlConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Typed on PellevioAirConDashboardInfo, and updateDashboardInfo casts to that type, so a TV
 * dashboard must arrive as that class.
 */
class PellevioTvControlMenuViewModel(application: Application) :
    DeviceControlMenuViewModel<PellevioAirConDashboardInfo, PellevioControlConfig>(application) {

    lateinit var pellevioRepository: PellevioDeviceRepository

    override val iconResId: Int get() {
        return R.drawable.ic_nav_pellevio_tv_selected
    }

    private val controlsLiveData: MutableLiveData<ArrayList<Boolean>>
    val controlsState: LiveData<ArrayList<Boolean>>

    init {
        val initialList = ArrayList<Boolean>()
        // 73 entries cover indexes 0 to 72, the same size updateDashboardInfo builds, so observers
        // always see a list of this length.
        repeat(73) { initialList.add(false) }
        controlsLiveData = MutableLiveData(initialList)
        controlsState = controlsLiveData
    }

    override fun updateDashboardInfo(info: PellevioAirConDashboardInfo?) {
        // Throws ClassCastException if info is any other dashboard type; null (no appliance model has
        // a dashboard class in AccessoryInfo.getLatestInfo) passes.
        info as PellevioAirConDashboardInfo?

        viewModelScope.launch {
            val ecButtons = pellevioRepository.readControllerInfo(deviceData.deviceUuid)
            val activeStates = ArrayList<Boolean>()
            repeat(73) { activeStates.add(false) }

            // Multi-character ids with a leading zero are skipped
            val filteredButtons = ArrayList<EcButton>()
            // An id of "07" is dropped, while "0" and "12" pass; a kept id that is not a whole
            // number makes toInt throw inside this coroutine.
            ecButtons.forEach { button ->
                if (!(button.ecButtonId.length > 1 && button.ecButtonId.startsWith("0"))) {
                    filteredButtons.add(button)
                }
            }

            filteredButtons.forEach { button ->
                val index = button.ecButtonId.toInt()
                // Ids outside 0..72 mark nothing: "73" and "-1" are ignored, the latter having
                // passed the zero-prefix filter. A duplicate id just sets the same slot again.
                if (index >= 0 && index < activeStates.size) {
                    activeStates[index] = true
                }
            }
            // postValue replaces the whole list rather than merging it, so a key missing from this
            // read shows as off.
            controlsLiveData.postValue(activeStates)
        }
    }

    fun executeControl(controlValue: TVControl) {
        // The code is sent as a one-element list; when resultCallback is null, the response is
        // dropped.
        val controlValueString = controlValue.value.toString()
        launch(Dispatchers.IO) {
            val repository = pellevioRepository
            val deviceUuid = deviceData.deviceUuid
            val commands = listOf(controlValueString)

            val response = repository.pellevioService.sendControl(deviceUuid, commands)

            withContext(Dispatchers.Main) {
                resultCallback?.invoke(response)
            }
        }
    }

    /** The remote's buttons send through this; it is [executeControl] under the listener's name. */
    fun sendControl(controlValue: TVControl) = executeControl(controlValue)
}
