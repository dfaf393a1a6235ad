package io.mirilin.dalretia.architecture.ui.fragment

import io.mirilin.dalretia.architecture.ui.dialog.DialogCallbackHolder
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfigRequest
import io.mirilin.dalretia.architecture.ui.dialog.DialogController
import io.mirilin.dalretia.architecture.ui.dialog.OnShowCountdownListener

/**
 * Shows a request taken from the fragment's dialog queue. A config request replaces the dialog on
 * screen with a new one built from its config (a loading dialog gives way to the result); any
 * other request runs its callback. Either way the queue then moves on to the next request.
 */
internal fun DialogCallbackHolder.show(fragment: NDBaseFragment) {
    if (this is DialogConfigRequest) {
        fragment.dialogView?.dismiss(null)
        val controller = DialogController(fragment.requireContext(), config)
        controller.dialog.setOnShowListener(OnShowCountdownListener(controller, null))
        controller.dialog.show()
        onShow?.invoke(controller)
    } else {
        callback?.invoke()
    }
    fragment.dialogSequenceViewModel.onDialogClosed()
}
