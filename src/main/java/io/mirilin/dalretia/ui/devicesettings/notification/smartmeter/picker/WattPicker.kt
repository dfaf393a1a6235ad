/*
 * Shows a bottom sheet with a single wheel of watt labels from WattPickerViewModel and a done
 * button, reusing the ampere picker's layout and view ids. Its click dispatcher gets 11 where
 * AmperePicker passes 10; otherwise both bind the same way.
 */
package io.mirilin.dalretia.ui.devicesettings.notification.smartmeter.picker

import android.content.Context
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.ui.click.ClickDispatcher
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView

class WattPicker(
    context: Context,
) : BottomSheetView<WattPickerViewModel>(context) {

    override val layoutId: Int = R.layout.bottomsheet_blind_waveformat_picker

    override fun bind(viewModel: WattPickerViewModel, lifecycleOwner: LifecycleOwner) {

        this.optionPicker = view.findViewById(R.id.bottomsheet_blind_waveformat_picker_option)
        this.doneButton = view.findViewById(R.id.bottomsheet_blind_waveformat_picker_done_button)

        this.optionPicker.displayedValues = viewModel.getLabels()
        this.optionPicker.minValue = 0
        this.optionPicker.maxValue = viewModel.getLabels().count() - 1
        // selectedValue is an index from 0 to 104, so index 0 stands for 500 watts.
        this.optionPicker.value = viewModel.selectedValue
        this.optionPicker.wrapSelectorWheel = false
        this.optionPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        this.doneButton.setOnClickListener(
            ClickDispatcher(
                11,
                viewModel,
                this
            )
        )
    }

    /**
     * Assigned only in bind; reading them earlier throws.
     */
    lateinit var optionPicker: NumberPicker
    lateinit var doneButton: TextView
}
