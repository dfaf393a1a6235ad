/*
 * Shows the view model's humidity labels on a non-wrapping wheel at its selected index and sends
 * the done tap to a ClickDispatcher built with the view model and this view.
 */
package io.mirilin.dalretia.ui.devicesettings.notification.thermo

import app.ui.click.ClickDispatcher
import android.content.Context
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView

internal class HumidityPicker(context: Context) : BottomSheetView<ThermoPickerViewModel>(context) {

    override val layoutId: Int = R.layout.mirilin_thermometer_picker

    /**
     * Set only in bind; reading it earlier throws.
     */
    lateinit var optionPicker: NumberPicker

    override fun bind(viewModel: ThermoPickerViewModel, owner: LifecycleOwner) {
        val pickerViewModel = viewModel as ThermoPickerViewModel

        optionPicker = view.findViewById(R.id.mirilin_picker)
        optionPicker.apply {
            displayedValues = pickerViewModel.humidityLabels
            minValue = 0
            // Wheel values are label indexes, so five labels give 0 to 4; value is set after the
            // range because NumberPicker clamps it into that range.
            maxValue = pickerViewModel.humidityLabels.size - 1
            value = pickerViewModel.selectedIndex
            wrapSelectorWheel = false
        }

        view.findViewById<TextView>(R.id.mirilin_done_button).apply {
            setOnClickListener(ClickDispatcher(12, pickerViewModel, this@HumidityPicker))
        }
    }
}
