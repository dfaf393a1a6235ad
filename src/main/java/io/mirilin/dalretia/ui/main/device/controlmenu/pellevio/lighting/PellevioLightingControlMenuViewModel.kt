/*
 * Holds the lighting controller's button IDs for one device and turns button clicks into lighting
 * controls sent through the repository's service. updateDashboardInfo reloads the ID set, and the
 * view observes that set to lay out its buttons. Each click handler checks the current set for the
 * IDs its slot can carry and sends the matching control through executeControl, which passes the
 * response to resultCallback on the main thread. The power handler also swaps the power ID in the
 * set, so the first button's label flips before the device replies.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.lighting

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.mirilin.dalretia.R
import io.mirilin.dalretia.data.devices.PellevioDeviceRepository
import io.mirilin.dalretia.ui.main.device.controlmenu.DeviceControlMenuViewModel
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.lighting.data.LightingControl
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.PellevioAirConDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.PellevioControlConfig
import java.util.LinkedHashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PellevioLightingControlMenuViewModel(
    application: Application
)
    : DeviceControlMenuViewModel<PellevioAirConDashboardInfo, PellevioControlConfig>(application)
{
    /**
     * Must be assigned before updateDashboardInfo or any click, otherwise the lateinit access
     * throws.
     */
    lateinit var pellevioRepository: PellevioDeviceRepository

    /**
     * Starts as an empty set, so clicks before the first load find no IDs and send nothing.
     */
    private val mutableButtonIds: MutableLiveData<Set<String>> = MutableLiveData<Set<String>>(LinkedHashSet())
    val buttonIds : LiveData<Set<String>> = mutableButtonIds

    /**
     * Ignores dashboardInfo and reloads from the repository each time. toSet drops duplicate IDs
     * and keeps first-seen order, and that order decides which ID wins a shared slot in the view.
     * postValue delivers the set on the main thread later, so value still holds the old set right
     * after this call.
     */
    override fun updateDashboardInfo(dashboardInfo: PellevioAirConDashboardInfo?) {
        viewModelScope.launch {
            // 해당 장치로 설정된 Controller 목록을 조회
            mutableButtonIds.postValue(
                pellevioRepository.readControllerInfo(deviceData.deviceUuid).map {
                    it.ecButtonId
                }.toSet()
            )
        }
    }

    override val iconResId: Int get() {
        return R.drawable.device_list_thumbnail_pellevio_lighting
    }

    fun onFirstButtonClicked() {
        // first 버튼은 전원을 제어함
        mutableButtonIds.value?.let {
            // 매핑 되는 ID 가 없는 경우 아무런 처리도 하지 않음
            if (PellevioControlConfig.POWER_ON_ID !in it && PellevioControlConfig.POWER_OFF_ID !in it){
                return
            }
            // 해당 버튼이 ON/OFF 버튼인 경우만 데이터를 가져와 처리
            val update = it.toMutableSet()
            // If both power IDs are present, POWER_ON_ID is chosen. Example: {POWER_ON_ID,
            // DIM_UP_ID} becomes {DIM_UP_ID, getOtherPowerId(POWER_ON_ID)}, with the new ID moved
            // to the end of the order, and that same new ID is what gets sent.
            val whichExist = if (PellevioControlConfig.POWER_ON_ID in update)
                PellevioControlConfig.POWER_ON_ID
            else
                PellevioControlConfig.POWER_OFF_ID
            update.remove(whichExist)
            update.add(PellevioControlConfig.getOtherPowerId(whichExist))
            // Setting value rather than posting updates the view at once; LiveData requires this
            // assignment on the main thread, where click listeners run.
            mutableButtonIds.value = update

            executeControl(
                LightingControl.powerMoveTo(PellevioControlConfig.getOtherPowerId(whichExist))
            )
        } ?: return
    }

    fun onSecondButtonClicked() {
        // second 버튼은 DimDown 버튼을 누른 것으로 간주
        // 조명 제어 처리
        mutableButtonIds.value?.let {
            // A slot whose ID is absent does nothing, so a click on a hidden slot sends no
            // control.
            if (it.contains(PellevioControlConfig.DIM_DOWN_ID) == true) {
                executeControl(LightingControl.dimDown())
            }
        } ?: return
    }

    fun onThirdButtonClicked() {
        // third 버튼은 DimUp 버튼을 누른 것으로 간주
        // 조명 제어 처리
        mutableButtonIds.value?.let {
            if (it.contains(PellevioControlConfig.DIM_UP_ID) == true) {
                executeControl(LightingControl.dimUp())
            }
        } ?: return
    }

    fun onFourthButtonClicked() {
        // fourth 버튼은 DimSet 버튼을 누른 것으로 간주
        // 조명 제어 처리
        mutableButtonIds.value?.let {
            if (it.contains(PellevioControlConfig.DIM_SET_ID) == true) {
                executeControl(LightingControl.dimSet())
            }
        } ?: return
    }

    /**
     * Each present ID launches its own request, so one click can send two controls.
     */
    fun onFifthButtonClicked() {
        mutableButtonIds.value?.let {
            if (it.contains(PellevioControlConfig.PREVIOUS_ID) == true) {
                executeControl(LightingControl.previous())
            }

            if (it.contains(PellevioControlConfig.RETURN_ID) == true) {
                executeControl(LightingControl.RETURN)
            }
        } ?: return
    }

    fun onSixthButtonClicked() {
        mutableButtonIds.value?.let {
            if (it.contains(PellevioControlConfig.NEXT_ID) == true) {
                executeControl(LightingControl.next())
            }

            if (it.contains(PellevioControlConfig.ENTER_ID) == true) {
                executeControl(LightingControl.enter())
            }
        } ?: return
    }

    fun onSeventhButtonClicked() {
        mutableButtonIds.value?.let {
            if (it.contains(PellevioControlConfig.UP_ID) == true) {
                executeControl(LightingControl.up())
            }

            if (it.contains(PellevioControlConfig.PREVIOUS_ID) == true) {
                executeControl(LightingControl.previous())
            }
        } ?: return
    }

    fun onEighthButtonClicked() {
        mutableButtonIds.value?.let {
            if (it.contains(PellevioControlConfig.DOWN_ID) == true) {
                executeControl(LightingControl.down())
            }

            if (it.contains(PellevioControlConfig.NEXT_ID) == true) {
                executeControl(LightingControl.next())
            }
        } ?: return
    }

    /**
     * Wraps the single payload in a list, sends it on the IO dispatcher and hands the response to
     * resultCallback on Main; if resultCallback is null, the response is dropped. Each call
     * launches independently, so nothing here orders the replies of back-to-back controls.
     */
    fun executeControl(control: LightingControl) {
        val requestPayload = control.value
        launch(Dispatchers.IO) {
            val response = pellevioRepository.pellevioService.sendControl(
                deviceData.deviceUuid, listOf(requestPayload)
            )
            withContext(Dispatchers.Main) {
                resultCallback?.invoke(response)
            }
        }
    }
}
