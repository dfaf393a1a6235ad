/*
 * Shows the sensitivity levels as a bottom sheet whose NumberPicker rows are the level titles in
 * enum order, starting on the view model's selectedIndex. Confirming hands the view model and this
 * view to ClickDispatcher.
 */
package io.mirilin.dalretia.ui.devicesettings.notification.motion

import android.content.Context
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.ui.click.ClickDispatcher
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView

class SensitivityPicker(context: Context) : BottomSheetView<SensitivityPickerViewModel>(context) {
    override val layoutId: Int
        get() = R.layout.popup_ecg_sensitivity
    /**
     * Assigned only in bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var optionPicker: NumberPicker

    override fun bind(viewModel: SensitivityPickerViewModel, lifecycleOwner: LifecycleOwner) {
        optionPicker = view.findViewById(R.id.option_picker)
        optionPicker.apply {
            // Titles are set before the range so the array already covers every row from 0 to
            // maxValue.
            viewModel.titleResIds.map { titleResId -> view.context.getString(titleResId) }.toTypedArray()
                .let { displayedValues = it }
            minValue = 0
            maxValue = viewModel.titleResIds.size - 1
            // The value is a row index, so 2 shows VALUE_MEDIUM.
            value = viewModel.selectedIndex
            // With wrapping off, scrolling stops at the strongest and weakest levels.
            wrapSelectorWheel = false
        }
        // The picked row goes to the callback as its Sensitivity (ClickDispatcher 9), which closes the sheet.
        view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener(ClickDispatcher(9, viewModel, this))
    }
}
