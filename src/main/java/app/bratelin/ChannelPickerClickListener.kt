/*
 * Reacts to a tap on the channel config screen by building a picker bottom sheet and queuing it on
 * the fragment's dialog sequence, so it appears in turn with other queued dialogs. The sheet's
 * view model is fetched from the fragment and primed with data and a PwdChannelValueListener
 * before the dialog is queued. When the user picks, that listener writes the choice back into the
 * fragment and its PwdChannelViewModel.
 */
package app.bratelin

import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.BottomSheetBinding
import app.dialog.DismissCallback
import app.deprecation.ActionRunnable
import io.mirilin.dalretia.architecture.ui.dialog.ActionDialog
import io.mirilin.dalretia.architecture.ui.dialog.DialogCallbackBase
import io.mirilin.dalretia.architecture.ui.dialog.DialogSequenceViewModel
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.CategoryPickerBottomSheet
import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.CategoryPickerViewModel
import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.PwdChannelConfigFragment
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.picker.PickerViewModel
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.picker.SimplePickerBottomSheet

/**
 * Click handler of PwdChannelConfigFragment: kind 0 queues the channel-number picker,
 * any other kind the channel-category picker, each shown as a bottom sheet.
 */
class ChannelPickerClickListener(
    val fragment: PwdChannelConfigFragment,
    val pickerKind: Int
) : View.OnClickListener {

    public override fun onClick(view: View) {
        // pickerKind is fixed at construction, so each listener instance always opens the same
        // picker.
        when (pickerKind) {
            0 -> {
                // A detached fragment has no context to build the sheet with, so the tap is
                // ignored and nothing is queued.
                if (fragment.context != null) {
                    // The Lazy caches its instance, so the value read here and again inside the
                    // binding is the same view model.
                    val viewModelLazy: Lazy<PickerViewModel> = fragment.viewModels<PickerViewModel>()
                    // Reflection calls the constructor that takes exactly one Context;
                    // getDeclaredConstructor throws NoSuchMethodException if the sheet class has
                    // none.
                    val bottomSheetView: BottomSheetView<PickerViewModel>? =
                        SimplePickerBottomSheet::class.java.getDeclaredConstructor(
                                Context::class.java
                            )
                            .newInstance(fragment.context)
                    val viewModel: PickerViewModel = viewModelLazy.value
                    // Options and callback are set before queuing; the kind 1 listener maps the
                    // picked position back into channelNumbers, so position 2 here yields
                    // channelNumbers[2].
                    viewModel.options = fragment.channelNumbers.toTypedArray()
                    viewModel.callback = PwdChannelValueListener(fragment, 1)
                    val dialogSequence: DialogSequenceViewModel<DialogCallbackBase> = fragment.sequenceViewModel
                    dialogSequence.enqueue(
                        ActionDialog(
                            BottomSheetBinding(bottomSheetView!!, viewModelLazy.value, ActionRunnable(21, fragment, null)),
                            DismissCallback(fragment, 2)
                        )
                    )
                }
            }
            else -> {
                if (fragment.context != null) {
                    val viewModelLazy: Lazy<CategoryPickerViewModel> = fragment.viewModels<CategoryPickerViewModel>()
                    val bottomSheetView: BottomSheetView<CategoryPickerViewModel>? =
                        CategoryPickerBottomSheet::class.java.getDeclaredConstructor(
                                Context::class.java
                            )
                            .newInstance(fragment.context)
                    val viewModel: CategoryPickerViewModel = viewModelLazy.value
                    // Kind 2 casts the pick to ChannelCategory and copies its label into both the
                    // category item and the name field.
                    viewModel.repository = PwdChannelValueListener(fragment, 2)
                    val dialogSequence: DialogSequenceViewModel<DialogCallbackBase> = fragment.sequenceViewModel
                    dialogSequence.enqueue(
                        ActionDialog(
                            BottomSheetBinding(bottomSheetView!!, viewModelLazy.value, ActionRunnable(21, fragment, null)),
                            DismissCallback(fragment, 2)
                        )
                    )
                }
            }
        }
    }
}
