/*
 * Air-conditioner content for the control menu. It binds the eco switch, temperature picker, mode
 * and fan steppers and send button into AirconControlMenuViewModel, which holds the chosen values.
 * Pressing send builds an NDAirConControlConfig from power saving, temperature and the current
 * operation mode and hands it to execControl. The view model's modeChangeListener shows or hides
 * the send button as the mode changes.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.aircon

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.OutlinedButton
import io.mirilin.dalretia.ui.main.device.controlmenu.BaseControlMenuView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConDashboardInfo

class AirconControlMenuView(context: Context)
    : BaseControlMenuView<AirconControlMenuViewModel, NDAirConControlConfig, NDAirConDashboardInfo>(context) {

    override fun getContentLayoutId(): Int {
        return R.layout.view_ctrl_menu_aircon
    }

    /**
     * These fields are filled in bindContentView, which the base bind calls right after inflating
     * the content stub.
     */
    private lateinit var ecoMode: SwitchCompat
    private lateinit var temperaturePicker: NumberPicker

    private lateinit var modePrev: ImageView
    private lateinit var modeNext: ImageView
    private lateinit var modeState: TextView

    private lateinit var fanPrev: ImageView
    private lateinit var fanNext: ImageView
    private lateinit var fanState: TextView

    lateinit var send: OutlinedButton

    override fun bindContentView(view: View) {
        ecoMode = view.findViewById(R.id.btn_eco_mode_switch)
        temperaturePicker = view.findViewById(R.id.picker_temperature)
        modePrev = view.findViewById(R.id.btn_mode_prev)
        modeNext = view.findViewById(R.id.btn_mode_next)
        modeState = view.findViewById(R.id.state_mode)
        fanPrev = view.findViewById(R.id.btn_fan_power_prev)
        fanNext = view.findViewById(R.id.btn_fan_power_next)
        fanState = view.findViewById(R.id.state_fan)

        send = view.findViewById(R.id.btn_send)

        // Registered before setupModeButtons, because that call renders the mode at once and fires
        // this listener, which sets the button's first visibility.
        viewModel.modeChangeListener = { // Modeに応じて送信ボタンの表示・非表示を決定
            send.isVisible = it
        }

        // Send
        send.setOnClickListener {
            // Values are read at click time, so the config reflects the latest switch, picker and
            // stepper state.
            val controlConfig = NDAirConControlConfig(
                powerSaving = NDAirConControlConfig.PowerSaving(viewModel.powerSavingEnabled),
                temperature = NDAirConControlConfig.Temperature(viewModel.temperature),
                operationMode = NDAirConControlConfig.OperationMode(viewModel.operationModes[viewModel.operationModeIndex])
            )
            viewModel.execControl(controlConfig)
        }
        // Picker
        temperaturePicker.maxValue = 30
        // The range must be set before bindTemperaturePicker, which clamps the stored temperature
        // into it: 26 stays 26, while a device-reported 32 becomes 30.
        temperaturePicker.minValue = 16
        // Stops the wheel jumping from 30 back to 16.
        temperaturePicker.wrapSelectorWheel = false
        // The eco switch receives its initial state here and updates powerSavingEnabled, which
        // the send button reads.
        viewModel.bindEcoModeSwitch(ecoMode)
        // Sets the picker from the view model and writes the clamped value back, so the sent
        // temperature matches the display.
        viewModel.bindTemperaturePicker(temperaturePicker)
        // 運転ボタン
        viewModel.setupModeButtons(modePrev, modeNext, modeState)
        // 風量のボタン
        viewModel.setupFanButtons(fanPrev, fanNext, fanState)
    }
}
