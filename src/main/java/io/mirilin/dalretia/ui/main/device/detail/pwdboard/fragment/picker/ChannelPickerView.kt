/*
 * A bottom sheet for picking one channel on a NumberPicker. bind fills the picker from the view
 * model's labels and selectedIndex. The done button's clicks go to a ClickDispatcher that holds
 * both the view model and this view.
 */
package io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.picker

import android.content.Context
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.ui.click.ClickDispatcher
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView

class ChannelPickerView(
    context: Context,
) : BottomSheetView<ChannelPickerViewModel>(context) {

    override val layoutId: Int = R.layout.bottomsheet_blind_waveformat_picker

    override fun bind(viewModel: ChannelPickerViewModel, lifecycleOwner: LifecycleOwner) {

        this.optionPicker = view.findViewById(R.id.bottomsheet_blind_waveformat_picker_option)
        this.doneButton = view.findViewById(R.id.bottomsheet_blind_waveformat_picker_done_button)

        // The value is an index into the channel list.
        this.optionPicker.displayedValues = viewModel.getLabels()
        this.optionPicker.minValue = 0
        // The range is label indexes: with three channels, the picker runs from 0 to 2.
        this.optionPicker.maxValue = viewModel.getLabels().count() - 1
        this.optionPicker.value = viewModel.selectedIndex
        // Without wrapping, scrolling stops at the first and last channel.
        this.optionPicker.wrapSelectorWheel = false
        // Blocking focus on the picker's inner text field means the value changes only by
        // scrolling, never by typing.
        this.optionPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS

        this.doneButton.setOnClickListener(
            ClickDispatcher(
                15,
                viewModel,
                this
            )
        )
    }

    lateinit var optionPicker: NumberPicker
    lateinit var doneButton: TextView
}
