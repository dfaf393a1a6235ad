/*
 * Turns the device's dashboard snapshot into LiveData for the control menu. Each update re-reads
 * the capability from the device attributes and derives the list of supported modes. It then posts
 * the mode, set temperature, air flow, the chosen mode's capability and the formatted room
 * readings. Views observe the read-only LiveData, while listeners write the exposed mutable ones,
 * so the next dashboard update overwrites any user edit. Values go out with postValue, so
 * observers see them later on the main thread.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.beep

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.reflect.MergedHelpers
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.controlmenu.DeviceControlMenuViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BeepAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.Capability
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDEvbeNiaConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepDashboardInfo
import app.util4.BaseUseCase

class EvbeNiaMenuViewModel(application: Application) : DeviceControlMenuViewModel<NDBeepDashboardInfo, NDEvbeNiaConfig>(application) {
    override val iconResId: Int
        get() = R.drawable.nd_ric_ic_device_icon_ac

    private val _operationMode =
        MutableLiveData<NDBeepControls.OperationMode>()
    val operationMode: LiveData<NDBeepControls.OperationMode>
        get() = _operationMode

    private val _temperatureSetting = MutableLiveData<Int>()
    val temperatureSetting: LiveData<Int>
        get() = _temperatureSetting

    private val _airFlow = MutableLiveData<NDBeepControls.AirFlowRate>()
    val airFlow: LiveData<NDBeepControls.AirFlowRate>
        get() = _airFlow

    private val _temperature = MutableLiveData<String?>()
    val temperature: LiveData<String?>
        get() = _temperature

    private val _humidity = MutableLiveData<String?>()
    val humidity: LiveData<String?>
        get() = _humidity

    private val _modeCapability = MutableLiveData<Capability.Config?>()
    val modeCapability: LiveData<Capability.Config?>
        get() = _modeCapability

    // The menu's click and picker listeners write these directly.
    val operationModeData get() = _operationMode
    @JvmField val temperatureSettingData = _temperatureSetting
    val airFlowData get() = _airFlow
    val modeCapabilityData get() = _modeCapability

    /**
     * Filled on every dashboard update; reading it before the first update throws, since it is
     * lateinit.
     */
    lateinit var supportModeList: ArrayList<NDBeepControls.OperationMode>

    /**
     * Replaced on each update, falling back to a default-constructed Capability when the device
     * has no beep attributes.
     */
    var capability = Capability()


    override fun updateDashboardInfo(info: NDBeepDashboardInfo?) {
        val dashboardInfo = info
        // The capability must be refreshed first, because both the supported-mode filter and the
        // posted mode capability read it.
        capability = deviceData.getAttributes<BeepAttrs>()?.airconCapability ?: Capability()

        // Keeps enum declaration order, so the first supported mode is the fallback when the
        // snapshot carries no mode.
        supportModeList = NDBeepControls.OperationMode.values()
            .filterTo(arrayListOf()) { capability.modeCapability(it).support }

        var operationMode: NDBeepControls.OperationMode? = supportModeList[0]
        var targetTemperature: String? = null
        var airFlow: NDBeepControls.AirFlowRate? = null
        var temperature: String? = null
        var humidity: String? = null

        // With no snapshot or no info, everything but the mode stays null and falls to the
        // defaults below.
        dashboardInfo?.info?.let {
            operationMode = it.operationMode ?: supportModeList[0]
            targetTemperature = it.temperatureSetting
            airFlow = it.airFlow
            temperature = it.temperature
            humidity = it.humidity
        }

        _operationMode.postValue(operationMode)
        // Clamp the set temperature to the picker's range
        _temperatureSetting.postValue(BaseUseCase.parseIntOrDefault(EvbeNiaViewMenu.TEMPERATURE_MIN + EvbeNiaViewMenu.TEMPERATURE_DEFAULT, targetTemperature).let {
            // Example: a stored "17" becomes 19 and "35" becomes 30, and the default passed in is
            // 19 + 6 = 25.
            if (it < EvbeNiaViewMenu.TEMPERATURE_MIN) {
                return@let EvbeNiaViewMenu.TEMPERATURE_MIN
            } else if (it > EvbeNiaViewMenu.TEMPERATURE_MAX) {
                return@let EvbeNiaViewMenu.TEMPERATURE_MAX
            } else {
                return@let it
            }
        })
        // Level2 is shown when the device reports no air flow.
        _airFlow.postValue(airFlow ?: NDBeepControls.AirFlowRate.Level2)
        _modeCapability.postValue(capability.modeCapability(operationMode!!))
        _temperature.postValue(MergedHelpers.formatNumberTextOrDash(temperature, 1))
        _humidity.postValue(MergedHelpers.formatNumberTextOrDash(humidity, 1))
    }

}
