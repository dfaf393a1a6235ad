/*
 * Sets up the Pellevio air conditioner menu in bindContentView. It finds the temperature and
 * airflow pickers and starts the mode and ventilation rows at COOL and OFF. It then attaches
 * AirconSettingClickListener, with indexes 0 to 5, to the rows' arrow images and to the serial and
 * complete buttons. When lifecycleOwner is present, it observes the view model's mode, ventilation
 * and airflow LiveData through the given updaters and consumer.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout

import app.devicesetup.actions.FunctionObserver

import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.button.OutlinedButton
import io.mirilin.dalretia.ui.main.device.controlmenu.BaseControlMenuView
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.MODE
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.aircon.data.VENTILATION
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.PellevioAirConDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.PellevioControlConfig

import pellevio.aircon.AirconSettingClickListener
import pellevio.aircon.AirconSettingTextUpdater

/**
 * Control menu for a Pellevio air conditioner, with temperature and airflow pickers and stepped mode
 * and ventilation settings.
 */
class PellevioAirconControlMenuView(context: Context) :
    BaseControlMenuView<PellevioAirconControlMenuViewModel, PellevioControlConfig, PellevioAirConDashboardInfo>(
        context
    ) {

    /**
     * Assigned only in bindContentView. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var temperaturePicker: NumberPicker
    lateinit var airflowPicker: NumberPicker
    lateinit var modeValue: TextView
    lateinit var ventilationValue: TextView

    @LayoutRes
    override fun getContentLayoutId(): Int = R.layout.view_control_menu_pellevio_aircon

    override fun bindContentView(view: View) {
        // The local name shadows the property, so the picker is configured first and only then
        // stored on the property.
        val temperaturePicker = view.findViewById<NumberPicker>(R.id.number_picker)
        // With wrapping off, the wheel stops at its minimum and maximum instead of cycling from
        // one end to the other.
        temperaturePicker.wrapSelectorWheel = false
        this.temperaturePicker = temperaturePicker

        view.findViewById<TextView>(R.id.text_temperature_unit)

        val airflowPicker = view.findViewById<NumberPicker>(R.id.airflow_picker)
        airflowPicker.wrapSelectorWheel = false
        this.airflowPicker = airflowPicker

        // Both rows reuse the ids text_value, image_left and image_right, so each lookup starts
        // from its own row. Searching from view would return the first match for both rows.
        val modeSetting = view.findViewById<ConstraintLayout>(R.id.view_setting_mode)
        // COOL is the text shown before any observer runs.
        val modeValue = modeSetting.findViewById<TextView>(R.id.text_value).also {
            it.text = MODE.COOL.toDisplayString(it.context)
        }
        this.modeValue = modeValue
        // The index selects which action the listener performs.
        modeSetting.findViewById<ImageView>(R.id.image_left).setOnClickListener(
            AirconSettingClickListener(
                this,
                0
            )
        )
        // Indexes 0 and 1 go to the mode row's left and right images, and 2 and 3 to the
        // ventilation row's. Index 4 goes to the serial button and 5 to the complete button.
        modeSetting.findViewById<ImageView>(R.id.image_right).setOnClickListener(
            AirconSettingClickListener(
                this,
                1
            )
        )

        val ventilationSetting = view.findViewById<ConstraintLayout>(R.id.view_setting_ventilation)
        val ventilationValue = ventilationSetting.findViewById<TextView>(R.id.text_value).also {
            it.text = VENTILATION.OFF.toDisplayString(it.context)
        }
        this.ventilationValue = ventilationValue
        ventilationSetting.findViewById<ImageView>(R.id.image_left).setOnClickListener(
            AirconSettingClickListener(
                this,
                2
            )
        )
        ventilationSetting.findViewById<ImageView>(R.id.image_right).setOnClickListener(
            AirconSettingClickListener(
                this,
                3
            )
        )

        val serialButton = view.findViewById<OutlinedButton>(R.id.serial_code_button)
        serialButton.setOnClickListener(
            AirconSettingClickListener(
                this,
                4
            )
        )
        val completeButton = view.findViewById<FilledButton>(R.id.complete_button)
        completeButton.setOnClickListener(
            AirconSettingClickListener(
                this,
                5
            )
        )

        // With no lifecycleOwner, nothing is observed here and the rows keep the COOL and OFF text
        // set above.
        lifecycleOwner?.let {
            // LiveData ties each observer to the owner's lifecycle. The observer gets values only
            // while the owner is at least started, and it is removed when the owner is destroyed.
            viewModel.modeLiveData.observe(
                it,
                FunctionObserver(7, AirconSettingTextUpdater(this, view, 0))
            )

            viewModel.ventilationLiveData.observe(
                it,
                FunctionObserver(7, AirconSettingTextUpdater(this, view, 1))
            )

            viewModel.airflowsLiveData.observe(
                it,
                FunctionObserver(7, androidx.room.ViewStateConsumer(this, 27))
            )
        }
    }
}
