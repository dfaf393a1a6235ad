/*
 * Handles clicks on the channel detail screen and picks its action from variationKey. Key 0 builds
 * a channel picker bottom sheet and queues it on the fragment's sequenceViewModel. The picker's
 * view model gets the fragment's channel list and a PwdChannelDetailCallback with key 3, so a
 * chosen channel ends up in that callback's last branch. Every other key opens the date picker at
 * the picker's current timestamp.
 */
package app.device.hilt

import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import io.mirilin.dalretia.architecture.ui.dialog.ActionDialog
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.PwdChannelDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.picker.ChannelPickerView
import io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.picker.ChannelPickerViewModel
import app.binding.BottomSheetBinding
import app.deprecation.ActionRunnable
import app.dialog.DismissCallback

class PwdChannelClickListener(
    private val fragment: PwdChannelDetailFragment,
    private val variationKey: Int,
) : View.OnClickListener {

    // 0: opens the channel picker sheet, otherwise: opens the date selection
    override fun onClick(v: View?) {
        when (variationKey) {
            0 -> {
                // Nothing happens when the fragment has no context, for example once it is
                // detached.
                fragment.context?.let {
                    // The viewModels delegate is scoped to the fragment, so repeated clicks reuse
                    // the same ChannelPickerViewModel and overwrite its fields below.
                    val viewModel by fragment.viewModels<ChannelPickerViewModel>()

                    // The view is built by reflection through its single Context constructor, then
                    // cast unchecked to the bottom sheet view type that BottomSheetBinding
                    // expects.
                    val channelPickerView = ChannelPickerView::class.java
                        .getDeclaredConstructor(Context::class.java)
                        .newInstance(fragment.context)
                        as BottomSheetView<ChannelPickerViewModel>

                    // A null channel list is turned into an empty list, so the picker opens with
                    // no entries instead of failing.
                    viewModel.channels = fragment.viewModel.channelList ?: emptyList()
                    // Key 3 falls into the callback's else branch, which casts the picked value to
                    // PwdChannelInfo.
                    viewModel.channelSource = PwdChannelDetailCallback(fragment, 3)

                    fragment.sequenceViewModel.enqueue(
                        ActionDialog(
                            BottomSheetBinding(
                                channelPickerView,
                                viewModel,
                                ActionRunnable(21, fragment, null)
                            ),
                            DismissCallback(fragment, 2)
                        ),
                    )
                }
            }

            else -> {
                (fragment.datePicker?.currentTimestamp
                    ?: System.currentTimeMillis()).let {
                    // When there is no date picker yet, the current system time is used as the
                    // starting point.
                    fragment.showDatePicker(it, null)
                }
            }
        }
    }
}
