/*
 * Fills a NumberPicker with a label for each mode in the picker view model and starts it at
 * selectedIndex. The done button's listener is given the view model and this sheet, so picker
 * positions act as indexes into modes.
 */
package io.mirilin.dalretia.ui.devicesettings.ecnsetting.pvlinkagemode.picker

import items.pvModeLabel

import android.content.Context
import android.widget.NumberPicker
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import app.ui.click.ClickDispatcher

import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView

/**
 * Bottom-sheet view for selecting the PV generation mode. The picker
 * lists the modes of [PVModePickerViewModel] (off, household consumption,
 * prioritise electricity, economical); the done button reports the
 * chosen one.
 */
class PVModePickerBottomSheet(context: Context) : BottomSheetView<PVModePickerViewModel>(context) {

    /**
     * Assigned only in bind, so reading it before bind throws.
     */
    lateinit var optionPicker: NumberPicker

    override val layoutId: Int = R.layout.ecn_setting_control_hem_or_island_app_mode_dialog

    override fun bind(viewModel: PVModePickerViewModel, lifecycleOwner: LifecycleOwner) {
        optionPicker = view.findViewById(R.id.control_hem_or_island_app_mode)
        optionPicker.apply {
            val optionText = viewModel.modes.map { pvMode ->
                pvMode.pvModeLabel(view.context)
            }

            // With four modes, the labels cover positions 0 to 3 and maxValue becomes 3, one
            // position per label.
            displayedValues = optionText.toTypedArray()
            minValue = 0
            maxValue = viewModel.modes.size - 1
            value = viewModel.selectedIndex
            // Keeps the wheel from wrapping around from the last mode to the first.
            wrapSelectorWheel = false
        }

        val doneButton = view.findViewById<TextView>(R.id.done_button)
        doneButton.setOnClickListener(ClickDispatcher(20, viewModel, this))
    }
}
