/*
 * Builds the beep control menu: it inflates its layout, binds every widget, routes clicks and
 * picker changes to indexed listeners, and observes the view model's LiveData so the labels and
 * picker follow the latest state. The temperature bounds here are shared with the view model,
 * which clamps to them, so the picker only ever receives values inside its range. sendControl
 * turns whatever the menu currently shows into one control config.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.beep

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import app.evbenia.ui.EvbeNiaClickListener
import app.evbenia.ui.EvbeNiaViewObserver
import app.evbenia.ui.FaqLinkClickListener
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.OutlinedButton
import io.mirilin.dalretia.architecture.ui.button.TextButton
import io.mirilin.dalretia.ui.main.device.controlmenu.BaseControlMenuView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDEvbeNiaConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepControls
import app.device.listeners.ControlMenuValueListener

class EvbeNiaViewMenu(context: Context) :
    BaseControlMenuView<EvbeNiaMenuViewModel, NDEvbeNiaConfig, NDBeepDashboardInfo>(
        context
    ) {

    companion object {
        /**
         * TEMPERATURE_MIN and TEMPERATURE_MAX bound both the picker and the view model's clamp, so
         * changing one changes both.
         */
        const val TEMPERATURE_MIN = 19
        const val TEMPERATURE_MAX = 30
        /**
         * It is not a temperature on its own: it is an offset added to TEMPERATURE_MIN, giving the
         * default 19 + 6 = 25.
         */
        const val TEMPERATURE_DEFAULT = 6
    }

    override fun getContentLayoutId(): Int =
        R.layout.nd_ric_menu_beep_control


    /**
     * Must run before anything touches the lateinit widgets. Each listener gets this menu plus an
     * index, and the buttons in each pair use consecutive indices.
     */
    override fun bindContentView(contentView: View) {

        modeLabel = contentView.findViewById(R.id.menuEvbeNiaModeLabel)
        roomTemperatureLabel = contentView.findViewById(R.id.menuEvbeNiaRoomTemperatureLabel)
        temperaturePicker = contentView.findViewById(R.id.menuEvbeNiaTemperaturePicker)
        airFlowLabel = contentView.findViewById(R.id.menuEvbeNiaAirFlowLabel)
        modePrev = contentView.findViewById(R.id.menuEvbeNiaModePrevBtn)
        modeNext = contentView.findViewById(R.id.menuEvbeNiaModeNextBtn)
        modeCapabilityLabel = contentView.findViewById(R.id.menuEvbeNiaModeCapabilityLabel)
        temperatureLabel = contentView.findViewById(R.id.menuEvbeNiaTemperatureLabel)
        fanPrev = contentView.findViewById(R.id.menuEvbeNiaAirFlowPrevBtn)
        fanNext = contentView.findViewById(R.id.menuEvbeNiaAirFlowNextBtn)
        humidityLabel = contentView.findViewById(R.id.menuEvbeNiaHumidityLabel)
        send = contentView.findViewById(R.id.menuEvbeNiaSendBtn)
        helpButton = contentView.findViewById(R.id.stdEvbeNiaViewHelpBtn)

        modePrev.setOnClickListener(EvbeNiaClickListener(this, 0))
        modeNext.setOnClickListener(EvbeNiaClickListener(this, 1))
        fanPrev.setOnClickListener(EvbeNiaClickListener(this, 2))
        fanNext.setOnClickListener(EvbeNiaClickListener(this, 3))
        temperaturePicker.setOnValueChangedListener(ControlMenuValueListener(this, 1))
        send.setOnClickListener(EvbeNiaClickListener(this, 4))
        helpButton.setOnClickListener(FaqLinkClickListener(0))

        // The range matches the view model's clamp, and with wrapping off, scrolling past 30 stops
        // there instead of jumping to 19.
        temperaturePicker.maxValue = EvbeNiaViewMenu.TEMPERATURE_MAX
        temperaturePicker.minValue = EvbeNiaViewMenu.TEMPERATURE_MIN
        temperaturePicker.wrapSelectorWheel = false

        // Observers attach only when a lifecycle owner exists; without one the view never updates
        // from the view model.
        lifecycleOwner?.let {
            // The index on each observer picks the LiveData it renders; it must match the order
            // used by EvbeNiaViewObserver.
            viewModel.operationMode.observe(it, EvbeNiaViewObserver(this, 0))
            viewModel.temperatureSetting.observe(it, EvbeNiaViewObserver(this, 1))
            viewModel.airFlow.observe(it, EvbeNiaViewObserver(this, 2))
            viewModel.modeCapability.observe(it, EvbeNiaViewObserver(this, 3))
        }

        // Room temperature and humidity are display-only, and no listener writes them back.
        lifecycleOwner?.let {
            viewModel.temperature.observe(it, EvbeNiaViewObserver(this, 4))
            viewModel.humidity.observe(it, EvbeNiaViewObserver(this, 5))
        }



    }


    /**
     * All widgets below are assigned in bindContentView; touching one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var modeLabel: TextView
    lateinit var roomTemperatureLabel: TextView

    lateinit var temperaturePicker: NumberPicker

    lateinit var airFlowLabel: TextView

    lateinit var modePrev: ImageView
    lateinit var modeNext: ImageView

    lateinit var modeCapabilityLabel: TextView

    lateinit var temperatureLabel: TextView

    lateinit var fanPrev: ImageView
    lateinit var fanNext: ImageView

    lateinit var humidityLabel: TextView

    lateinit var send: OutlinedButton

    lateinit var helpButton: TextButton

    /** Sends the mode, set temperature and air flow the menu shows, with the power on. */
    fun sendControl() {
        // Values are read from the LiveData at click time, so they include the last dashboard
        // update and any listener edits made since; the set temperature is sent as text.
        viewModel.execControl(
            NDEvbeNiaConfig(
                NDBeepControls.OperationStatus.ON,
                viewModel.operationMode.value!!,
                viewModel.temperatureSetting.value.toString(),
                viewModel.airFlow.value!!
            )
        )
    }


}
