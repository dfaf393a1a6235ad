/*
 * Builds a styled bottom sheet dialog around the view held by a binding, and wires its select,
 * dismiss and cancel actions during construction. The binding's content and onDismiss slots are
 * filled first. The view is then bound to its view model and lifecycle, set as the dialog content,
 * and given those same two action objects.
 */
package app.dialog

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.binding.BottomSheetBinding
import app.solvotec.DeferredActionRunnable
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.OnCancelCallback
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView

class BottomSheetBinder(context: Context, lifecycleOwner: LifecycleOwner, val bottomSheet: BottomSheetBinding) {

    @JvmField val dialog: BottomSheetDialog = BottomSheetDialog(context, R.style.DalreTiaBottomSheetStyle)

    init {
        bottomSheet.content = DialogDismissAction(this, 0)
        bottomSheet.onDismiss = DialogDismissAction(this, 1)
        // Unchecked casts, so a view or view model of another type fails here, before the dialog
        // gets content.
        val view = bottomSheet.view as BottomSheetView<ViewModel>
        val viewModel = bottomSheet.viewModel as ViewModel
        view.lifecycleOwner = lifecycleOwner
        view.bind(viewModel, lifecycleOwner)
        dialog.setContentView(view.view)
        // Posted, so the runnable runs on a later pass of the view's message queue rather than
        // inside construction.
        view.view.post(DeferredActionRunnable(view, 19))
        view.onSelect = bottomSheet.content as DialogDismissAction
        view.onDismiss = bottomSheet.onDismiss as DialogDismissAction
        dialog.setOnCancelListener(OnCancelCallback(this, 1))
    }
}
