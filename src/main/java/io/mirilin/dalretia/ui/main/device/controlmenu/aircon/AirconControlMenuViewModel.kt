/*
 * Holds the air-conditioner menu's chosen values and keeps any bound widgets in step with them.
 * Each widget registered by a bind or setup method is kept in a nullable field.
 * updateDashboardInfo can then push device-reported state into whichever widgets exist, and a
 * later setup call reads the stored values. The mode and fan steppers move circular indexes over
 * the enum arrays. Until dashboard data arrives, the defaults are power saving on, 26 degrees, and
 * the first mode and fan rate.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.aircon

import android.app.Application
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import items.modeIconRes
import items.modeLabel
import items.stringLabel
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.controlmenu.DeviceControlMenuViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConDashboardInfo

class AirconControlMenuViewModel(application: Application) : DeviceControlMenuViewModel<NDAirConDashboardInfo, NDAirConControlConfig>(application) {

    var powerSavingEnabled: Boolean = true
    var temperature : Int = 26
    var operationModeIndex = 0
    var airFlowIndex = 0

    override val iconResId: Int
        get() = R.drawable.ic_ctrl_device_menu_aircon_24

    /**
     * A null dashboard or a null info leaves every value and widget unchanged.
     */
    override fun updateDashboardInfo(dashboardInfo: NDAirConDashboardInfo?) {
        dashboardInfo?.info?.let { dashboard ->
            powerSavingEnabled = dashboard.powerSavingOperation == NDAirConControls.PowerSavingMode.Saving
            // Setting the switch fires its listener, which writes back the same value.
            ecoModeSwitch?.isChecked = powerSavingEnabled

            // A missing or non-integer setting falls back to 26: "24" gives 24, "24.5" gives 26.
            temperature = dashboard.temperatureSetting?.toIntOrNull() ?: 26
            // Rebinding reapplies the picker's clamp to the new temperature.
            temperaturePicker?.let(::bindTemperaturePicker)

            // A missing mode counts as AC; indexOf searches the full values array.
            operationModeIndex = operationModes.indexOf(dashboard.operationMode ?: NDAirConControls.OperationMode.AC)
            updateModeView()

            airFlowIndex = airFlowRates.indexOf(dashboard.airFlow ?: NDAirConControls.AirFlowRate.Auto)
            // Null before setupFanButtons; in that case its own delayed refresh shows the label.
            fanStateText?.apply {
                // Update the fan label after a short delay
                postDelayed({ updateFanSpeedUIByValue(this) }, 200)
            }
        }
    }

    /**
     * Indexes follow enum declaration order, so the steppers cycle in that order.
     */
    val operationModes = NDAirConControls.OperationMode.values()
    val airFlowRates = NDAirConControls.AirFlowRate.values()

    // 風量
    var fanStateText: TextView? = null
    fun updateFanSpeedUIByValue(view: TextView) {
        val airFlow = airFlowRates[airFlowIndex]
        val selectedState = airFlow.stringLabel(view.context)
        view.text = selectedState
    }

    fun setupFanButtons(prev: View, next: View, state: TextView) {
        fanStateText = state
        // The label is read from airFlowIndex when the post runs, 200 ms later, so a dashboard
        // update in between is shown.
        state.postDelayed({ updateFanSpeedUIByValue(state) }, 200)
        prev.setOnClickListener {
            // Adding size keeps the result non-negative: with 4 rates, index 0 steps back to (0 -
            // 1 + 4) % 4 = 3.
            airFlowIndex = (airFlowIndex - 1 + airFlowRates.size) % airFlowRates.size
            fanStateText?.let { updateFanSpeedUIByValue(it) }
        }
        next.setOnClickListener {
            // Past the last rate, the index wraps to 0.
            airFlowIndex = (airFlowIndex + 1) % airFlowRates.size
            fanStateText?.let { updateFanSpeedUIByValue(it) }
        }
    }

    // 運転設定
    var modeStateText: TextView? = null
    var modeChangeListener: ((Boolean) -> Unit)? = null

    fun updateModeView() {
        // Drawableを更新する
        modeStateText?.let { view ->
            val operationMode = operationModes[operationModeIndex]
            // With no icon resource, the label has no start drawable.
            val imageDrawable = operationMode.modeIconRes()?.let { id ->
                ContextCompat.getDrawable(view.context, id)
            }
            val selectedModeText = modeLabel(operationMode, view.context)
            view.text = selectedModeText
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(imageDrawable, null, null, null)
            // Passes false only for OTHER, so the send button is hidden just for that mode.
            modeChangeListener?.invoke(operationMode != NDAirConControls.OperationMode.OTHER)
        }
    }

    fun setupModeButtons(prev: View, next: View, state: TextView) {
        modeStateText = state
        // Renders the current mode at once, which also fires modeChangeListener.
        updateModeView()
        prev.setOnClickListener {
            // Wraps from the first mode to the last, as the fan stepper does.
            operationModeIndex = (operationModeIndex - 1 + operationModes.size) % operationModes.size
            updateModeView()
        }
        next.setOnClickListener {
            operationModeIndex = (operationModeIndex + 1) % operationModes.size
            updateModeView()
        }
    }

    // 快適・省エネ
    var ecoModeSwitch: SwitchCompat? = null

    fun bindEcoModeSwitch(switchView: SwitchCompat) {
        ecoModeSwitch = switchView
        switchView.isChecked = powerSavingEnabled
        // After binding, the switch and updateDashboardInfo are the only writers of
        // powerSavingEnabled.
        switchView.setOnCheckedChangeListener { _, isChecked -> powerSavingEnabled = isChecked }
    }

    private var temperaturePicker: NumberPicker? = null

    fun bindTemperaturePicker(picker: NumberPicker) {
        temperaturePicker = picker
        // Clamps into the picker's range: with 16..30, a stored 10 shows as 16.
        picker.value = temperature.coerceIn(picker.minValue, picker.maxValue)
        // Writing the clamped value back keeps the sent temperature equal to the one shown.
        temperature = picker.value
        picker.setOnValueChangedListener { _, _, newValue -> temperature = newValue }
    }

}
