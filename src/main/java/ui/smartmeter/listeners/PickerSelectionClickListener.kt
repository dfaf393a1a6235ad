/*
 * Handles a click on one of the two rule buttons of a SMeterRuleSettingFragment: pickerType 0
 * selects the ampere rule and any other value selects the watt rule. Each branch unchecks the
 * opposite button and stores the selection on the fragment's view model. While the fragment has a
 * context, it builds the matching picker view, preselects the current value in a fragment-scoped
 * picker view model and attaches a PickerValueListener to receive the chosen value. It then
 * enqueues a bottom-sheet ActionDialog on the fragment's sequence view model.
 */
package ui.smartmeter.listeners

import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.BottomSheetBinding
import app.deprecation.ActionRunnable
import app.dialog.DismissCallback
import io.mirilin.dalretia.architecture.ui.dialog.ActionDialog
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.dalretia.ui.devicesettings.notification.smartmeter.SMeterRuleSettingFragment
import io.mirilin.dalretia.ui.devicesettings.notification.smartmeter.picker.AmperePicker
import io.mirilin.dalretia.ui.devicesettings.notification.smartmeter.picker.AmperePickerViewModel
import io.mirilin.dalretia.ui.devicesettings.notification.smartmeter.picker.WattPicker
import io.mirilin.dalretia.ui.devicesettings.notification.smartmeter.picker.WattPickerViewModel
import io.mirilin.product.dalretia.services.notification.model.v1.ElecRuleSelection

/**
 * pickerType also decides the mode given to PickerValueListener, 0 for ampere and 1 for everything
 * else, so the picker shown and the field written always match.
 */
class PickerSelectionClickListener(
    private val fragment: SMeterRuleSettingFragment,
    private val pickerType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (pickerType) {
            0 -> {
                // AMPERE picker
                fragment.wattButton.isChecked = false
                // The selection is recorded even when no picker can be shown because the fragment
                // has no context.
                fragment.viewModel.selection = ElecRuleSelection.AMPERE

                // The picker is only shown while the fragment is attached to a context.
                if (fragment.context != null) {
                    // Picker view model scoped to the fragment.
                    val viewModel by fragment.viewModels<AmperePickerViewModel>()
                    val amparePickerClass = AmperePicker::class.java
                    // The picker is created reflectively through its Context constructor, so a
                    // missing or failing constructor shows up as a reflection exception at click
                    // time.
                    val pickerView: Any = amparePickerClass.getDeclaredConstructor(Context::class.java)
                        .newInstance(fragment.context)
                    // Preselect the current value, falling back to the first option.
                    val options = viewModel.values
                    // With options [10, 20, 30] and a stored value of 25, indexOf gives -1 and the
                    // picker opens on 10.
                    var index = options.indexOf(fragment.viewModel.ampere)
                    if (index < 0) {
                        index = 0
                    }
                    viewModel.selectedValue = index
                    options[index]
                    // Assigning the callback replaces any earlier one on the fragment-scoped view
                    // model, so repeated clicks do not stack listeners.
                    viewModel.callback = PickerValueListener(fragment, 0)
                    // Both picker types pass the same ActionRunnable and DismissCallback
                    // arguments; only the view model and view differ.
                    fragment.sequenceViewModel.enqueue(
                        ActionDialog(
                            BottomSheetBinding(
                                viewModel = viewModel,
                                view = pickerView as BottomSheetView<AmperePickerViewModel>,
                                action = ActionRunnable(
                                    21,
                                    fragment,
                                    null
                                ),
                            ), DismissCallback(
                                fragment,
                                2
                            )
                        )
                    )
                }
            }

            else -> {
                // WATT picker
                fragment.ampButton.isChecked = false
                fragment.viewModel.selection = ElecRuleSelection.WATT

                // The picker is only shown while the fragment is attached to a context.
                if (fragment.context != null) {
                    // Picker view model scoped to the fragment.
                    val viewModel by fragment.viewModels<WattPickerViewModel>()
                    val wattPickerClass = WattPicker::class.java!!
                    val pickerView: Any = wattPickerClass.getDeclaredConstructor(Context::class.java)
                        .newInstance(fragment.context)
                    // Preselect the current value, falling back to the first option.
                    val options = viewModel.values
                    // The same fallback as the ampere branch: the index stays 0 unless indexOf
                    // finds the stored watt value.
                    var index = 0
                    val found = options.indexOf(fragment.viewModel.watt)
                    if (found >= 0) {
                        index = found
                    }
                    viewModel.selectedValue = index
                    options[index]
                    // Mode 1 makes PickerValueListener write to watt and wattValue instead of the
                    // ampere fields.
                    viewModel.callback = PickerValueListener(fragment, 1)
                    fragment.sequenceViewModel.enqueue(
                        ActionDialog(
                            BottomSheetBinding(
                                viewModel = viewModel,
                                view = pickerView as BottomSheetView<WattPickerViewModel>,
                                action = ActionRunnable(
                                    21,
                                    fragment,
                                    null
                                ),
                            ), DismissCallback(
                                fragment,
                                2
                            )
                        )
                    )
                }
            }
        }
    }
}
