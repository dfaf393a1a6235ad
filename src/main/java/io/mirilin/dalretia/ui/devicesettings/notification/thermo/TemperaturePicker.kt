/*
 * Binds the picker layout to the view model's temperature labels, or hides the wheel when there
 * are none; the done tap goes to a ClickDispatcher holding the view model in the first case, and
 * to a DispatchClickListener without it otherwise.
 */
package io.mirilin.dalretia.ui.devicesettings.notification.thermo

import app.ui.click.ClickDispatcher
import app.signup.DispatchClickListener
import android.content.Context
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView

internal class TemperaturePicker(context: Context) : BottomSheetView<ThermoPickerViewModel>(context) {

    override val layoutId: Int = R.layout.mirilin_thermometer_picker

    lateinit var optionPicker: NumberPicker
    private lateinit var doneButton: TextView

    override fun bind(viewModel: ThermoPickerViewModel, owner: LifecycleOwner) {
        val pickerViewModel = viewModel as ThermoPickerViewModel

        optionPicker = view.findViewById(R.id.mirilin_picker)
        doneButton = view.findViewById(R.id.mirilin_done_button)
        // Guard is needed because an empty list would give a maxValue of -1, which NumberPicker
        // rejects.
        if (pickerViewModel.temperatureLabels.isNotEmpty()) {
            optionPicker.apply {
                displayedValues = pickerViewModel.temperatureLabels
                minValue = 0
                // Three labels give indexes 0 to 2; a selectedIndex outside them is clamped to the
                // nearest end.
                maxValue = pickerViewModel.temperatureLabels.size - 1
                value = pickerViewModel.selectedIndex
                wrapSelectorWheel = false
                // Keeps the wheel's text field from taking focus, so labels can be scrolled but
                // not typed.
                descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            }

            doneButton.apply {
                setOnClickListener(ClickDispatcher(13, pickerViewModel, this@TemperaturePicker))
            }
        } else {
            //No temperature to set as preference.
            optionPicker.visibility = View.INVISIBLE
            doneButton.apply {
                setOnClickListener(DispatchClickListener(this@TemperaturePicker, 2))
            }
        }
    }
}
