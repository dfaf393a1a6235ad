/*
 * Handles taps on the Modbus parameter screen and picks its action by clickType. Type 0 links the
 * navigated model to the setup's gateway and observes the outcome. Every other type opens a picker
 * bottom sheet: it fills the fragment's shared PickerViewModel with one PickerMode list, wires the
 * pick to a ModbusParamsCallback with its own code, and queues the dialog on the fragment's
 * sequence view model. Type 1 maps to FIRST and 2, 2 to FIFTH and 4, 3 to SECOND and 1, 4 to THIRD
 * and 0, and any other value to FOURTH and 3.
 */
package app.modbus

import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.BottomSheetBinding
import app.click.ObserverAdapter
import app.dispatch.MultiActionLambda
import app.picker.PickerMode
import io.mirilin.dalretia.architecture.ui.dialog.ActionDialog
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.ModbusParamsFragment
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.picker.PickerViewModel
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.picker.SimplePickerBottomSheet

class ModbusParamsClickListener(val fragment: ModbusParamsFragment, val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                try {
                    val gatewayUuid = fragment.deviceSetupViewModel.gatewayUuid
                    // A null gateway makes requireNotNull throw IllegalArgumentException, which
                    // the catch below turns into a printed stack trace, so the click then does
                    // nothing else.
                    requireNotNull(gatewayUuid)

                    val modelNumber = fragment.navArgs.model.modelNumber

                    // Observing with the view's lifecycle owner stops delivery once the fragment's
                    // view is destroyed, so a result arriving after that does not reach this
                    // observer.
                    fragment.viewModel.associateDevice(modelNumber, gatewayUuid).observe(fragment.viewLifecycleOwner,
                        ObserverAdapter(9, MultiActionLambda(6, fragment, modelNumber))
                    )
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
            1 -> {
                // Without an attached context the picker branches do nothing; the sheet is built
                // with that same context.
                fragment.context?.let {
                    // The viewModels delegate scopes the model to the fragment, so all picker
                    // branches reuse one PickerViewModel and each click overwrites its options and
                    // callback.
                    val pickerViewModel by fragment.viewModels<PickerViewModel>()
                    // The sheet is created by reflection through its Context constructor; the
                    // generic argument of the cast is not checked at run time.
                    val bottomSheet = SimplePickerBottomSheet::class.java
                        .getDeclaredConstructor(Context::class.java)
                        .newInstance(fragment.context) as BottomSheetView<PickerViewModel>

                    pickerViewModel.options = PickerMode.FIRST
                    // The callback reads options when a pick arrives, not now, so index 2 yields
                    // the third entry of whatever list the shared model holds at that moment.
                    pickerViewModel.callback = { ModbusParamsCallback(fragment, 2)(pickerViewModel.options[it]) }
                    // The dialog is queued rather than shown directly; its binding's two-argument
                    // lambda ignores its arguments, and its trailing lambda always returns true.
                    fragment.sequenceViewModel.enqueue(ActionDialog(
                        BottomSheetBinding(bottomSheet, pickerViewModel) { _, _ ->
                        }
                    ) {
                        true
                    })
                }
            }
            2 -> {
                fragment.context?.let {
                    val pickerViewModel by fragment.viewModels<PickerViewModel>()
                    val bottomSheet = SimplePickerBottomSheet::class.java
                        .getDeclaredConstructor(Context::class.java)
                        .newInstance(fragment.context) as BottomSheetView<PickerViewModel>

                    pickerViewModel.options = PickerMode.FIFTH
                    pickerViewModel.callback = { ModbusParamsCallback(fragment, 4)(pickerViewModel.options[it]) }
                    fragment.sequenceViewModel.enqueue(ActionDialog(
                        BottomSheetBinding(bottomSheet, pickerViewModel) { _, _ ->
                        }
                    ) {
                        true
                    })
                }
            }
            3 -> {
                fragment.context?.let {
                    val pickerViewModel by fragment.viewModels<PickerViewModel>()
                    val bottomSheet = SimplePickerBottomSheet::class.java
                        .getDeclaredConstructor(Context::class.java)
                        .newInstance(fragment.context) as BottomSheetView<PickerViewModel>

                    pickerViewModel.options = PickerMode.SECOND
                    pickerViewModel.callback = { ModbusParamsCallback(fragment, 1)(pickerViewModel.options[it]) }
                    fragment.sequenceViewModel.enqueue(ActionDialog(
                        BottomSheetBinding(bottomSheet, pickerViewModel) { _, _ ->
                        }
                    ) {
                        true
                    })
                }
            }
            4 -> {
                fragment.context?.let {
                    val pickerViewModel by fragment.viewModels<PickerViewModel>()
                    val bottomSheet = SimplePickerBottomSheet::class.java
                        .getDeclaredConstructor(Context::class.java)
                        .newInstance(fragment.context) as BottomSheetView<PickerViewModel>

                    pickerViewModel.options = PickerMode.THIRD
                    pickerViewModel.callback = { ModbusParamsCallback(fragment, 0)(pickerViewModel.options[it]) }
                    fragment.sequenceViewModel.enqueue(ActionDialog(
                        BottomSheetBinding(bottomSheet, pickerViewModel) { _, _ ->
                        }
                    ) {
                        true
                    })
                }
            }
            else -> {
                fragment.context?.let {
                    val pickerViewModel by fragment.viewModels<PickerViewModel>()
                    val bottomSheet = SimplePickerBottomSheet::class.java
                        .getDeclaredConstructor(Context::class.java)
                        .newInstance(fragment.context) as BottomSheetView<PickerViewModel>

                    pickerViewModel.options = PickerMode.FOURTH
                    pickerViewModel.callback = { ModbusParamsCallback(fragment, 3)(pickerViewModel.options[it]) }
                    fragment.sequenceViewModel.enqueue(ActionDialog(
                        BottomSheetBinding(bottomSheet, pickerViewModel) { _, _ ->
                        }
                    ) {
                        true
                    })
                }
            }
        }
    }
}
