/*
 * Shows the options from a PickerViewModel in a NumberPicker. When Done is tapped, it passes the
 * index of the picked option to the model's callback and then closes.
 */
package io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.picker

import android.content.Context
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView

class SimplePickerBottomSheet(context: Context) : BottomSheetView<PickerViewModel>(context) {

    lateinit var optionPicker: NumberPicker

    override val layoutId: Int get() {
        return R.layout.bottom_sheet_simple_picker
    }

    override fun bind(viewModel: PickerViewModel, lifecycleOwner: LifecycleOwner) {
        optionPicker = view.findViewById(R.id.option_picker)

        // set option items
        optionPicker.displayedValues = viewModel.options
        optionPicker.minValue = 0
        // Values run from 0 to size-1, and displayedValues supplies the text for each one. Three
        // options give values 0..2, and the default single empty option gives 0..0.
        optionPicker.maxValue = viewModel.options.size - 1
        optionPicker.value = 0
        // With wrapping off, the wheel stops at the first and last options instead of cycling
        // round.
        optionPicker.wrapSelectorWheel = false

        // register click
        val doneButton: TextView = view.findViewById(R.id.btn_done)
        doneButton.setOnClickListener {
            // The index is passed, not the text. A null callback means Done only dismisses the
            // sheet.
            viewModel.callback?.invoke(optionPicker.value)
            dismiss()
        }
    }
}
