package io.mirilin.dalretia.architecture.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import app.binding.BottomSheetBinding
import app.dialog.BottomSheetBinder
import io.mirilin.dalretia.architecture.ui.dialog.ActionDialog
import io.mirilin.dalretia.architecture.ui.dialog.BottomSheetDialog
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView

abstract class BottomSheetDialogFragment : NDBaseFragment() {

    val sequenceViewModel: NDBottomSheetDialogSequenceViewModel by activityViewModels()

    fun enqueueBottomSheetDialog(action: () -> Unit) {
        // The check runs when the request is handled, not now, so work queued before the fragment
        // detaches is dropped.
        sequenceViewModel.enqueue(BottomSheetDialog { if (isAdded) action() })
    }

    var listener: BottomSheetBinder? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Drops requests left over from an earlier view so they do not show over the new one.
        sequenceViewModel.clearQueue()
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            // Observed with the view lifecycle, so updates stop once the view is destroyed.
            // A sheet request is shown as its sheet when its turn comes, and the queue moves on
            // once that sheet is gone; any other request just runs its callback.
            sequenceViewModel.getDialog().observe(viewLifecycleOwner) { request ->
                if (request is ActionDialog) {
                    listener = BottomSheetBinder(requireContext(), viewLifecycleOwner, request.action).apply {
                        dialog.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                request.callback?.invoke()
                                sequenceViewModel.onDialogClosed()
                            }
                        })
                        dialog.show()
                    }
                } else if (request != null) {
                    request.callback?.invoke()
                    sequenceViewModel.onDialogClosed()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pending sheets are dropped on pause rather than shown later.
        sequenceViewModel.clearQueue()
    }

    /**
     * Shows the bottom sheet view V bound to the fragment's view model VM. The sheet is built
     * through its Context constructor, setup runs on the view model before it is queued, and the
     * sheet waits on the sequence view model behind any sheets already pending. onDismiss runs when
     * the sheet closes, onClosed when its request leaves the queue.
     */
    inline fun <reified V : BottomSheetView<VM>, reified VM : ViewModel> showBottomSheetDialog(
        noinline onDismiss: () -> Unit = {},
        noinline onClosed: () -> Unit = {},
        setup: (VM) -> Unit,
    ) {
        val viewModel = viewModels<VM>().value
        val view = V::class.java.getDeclaredConstructor(Context::class.java).newInstance(context) as BottomSheetView<VM>
        setup(viewModel)
        sequenceViewModel.enqueue(ActionDialog(BottomSheetBinding(view, viewModel, onDismiss), { onClosed() }))
    }
}
