/*
 * Shows a bottom-sheet wheel that lists every channel category by its localized label. The Done
 * tap is passed to a click dispatcher along with the view model and this sheet. bind must run
 * after the layout exists, because it looks up optionPicker in view, and that field stays lateinit
 * until then.
 */
package io.mirilin.dalretia.ui.devicesettings.bratelin.presentation

import extensions.getStringValue

import android.content.Context
import android.widget.NumberPicker
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.ui.click.ClickDispatcher

import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView

class CategoryPickerBottomSheet(context: Context) : BottomSheetView<CategoryPickerViewModel>(context) {

    lateinit var optionPicker: NumberPicker

    override val layoutId: Int = R.layout.bottom_sheet_category_picker

    override fun bind(model: CategoryPickerViewModel, owner: LifecycleOwner) {
        val vm = model as CategoryPickerViewModel
        optionPicker = view.findViewById(R.id.selectOptionPicker)
        optionPicker.displayedValues = vm.categories.map { it.getStringValue(view.context) }.toTypedArray()
        optionPicker.minValue = 0
        // Indices run from 0 to size-1 in ChannelCategory.values() order, so the picked value
        // indexes straight into categories.
        optionPicker.maxValue = vm.categories.size - 1
        optionPicker.value = 0
        optionPicker.wrapSelectorWheel = false

        view.findViewById<TextView>(R.id.tvDone).setOnClickListener(ClickDispatcher(14, vm, this))
    }
}
