/*
 * Shows a bottom sheet with a wheel of temperature unit labels from ThermoPickerViewModel. bind
 * assigns the lateinit views from the inflated layout, so it must run before optionPicker is read.
 */
package io.mirilin.dalretia.ui.devicesettings.general.thermo

import android.content.Context
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.ui.click.ClickDispatcher
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.dalretia.ui.devicesettings.notification.thermo.ThermoPickerViewModel

class UnitPicker(context: Context) : BottomSheetView<ThermoPickerViewModel>(context) {
    override val layoutId: Int = R.layout.temperature_picker_sheet

    lateinit var optionPicker: NumberPicker

    private lateinit var doneButton: TextView

    /**
     * Indices run from 0 to the label count minus one, so two labels give 0..1, and selectedIndex
     * must fall in that range. Wrapping is off, so the wheel stops at the first and last labels.
     */
    override fun bind(viewModel: ThermoPickerViewModel, owner: LifecycleOwner) {
        optionPicker = view.findViewById(R.id.option_picker)
        optionPicker.displayedValues = viewModel.labelsLazy.value
        optionPicker.minValue = 0
        optionPicker.maxValue = viewModel.labelsLazy.value.size - 1
        optionPicker.value = viewModel.selectedIndex
        optionPicker.wrapSelectorWheel = false

        doneButton = view.findViewById(R.id.done_button)
        doneButton.setOnClickListener(ClickDispatcher(0, viewModel, this))
    }
}
