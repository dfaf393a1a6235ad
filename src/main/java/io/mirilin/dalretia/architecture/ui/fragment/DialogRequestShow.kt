package io.mirilin.dalretia.architecture.ui.fragment

import android.os.CountDownTimer
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.architecture.ui.dialog.DialogCallbackHolder
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfigRequest
import io.mirilin.dalretia.architecture.ui.dialog.DialogController
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import app.settings2.BeepSettingsActionFactory

/**
 * Shows a request taken from the fragment's dialog queue. A config request replaces the dialog on
 * screen with a new one built from its config (a loading dialog gives way to the result); any
 * other request runs its callback. Either way the queue then moves on to the next request.
 */
internal fun DialogCallbackHolder.show(fragment: NDBaseFragment) {
    if (this is DialogConfigRequest) {
        fragment.dialogView?.dismiss(null)
        val controller = DialogController(fragment.requireContext(), config)
        val timeout = config.timeout
        if (timeout != null) {
            // Counted from when the dialog is shown, once per second; when it runs out the dialog
            // closes and the timeout is reported as a cancel, as OnShowCountdownListener does.
            controller.dialog.setOnShowListener {
                controller.countDownTimer = object : CountDownTimer(timeout, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {}

                    override fun onFinish() {
                        controller.dismiss {
                            config.timeoutCallback?.invoke(config.status, DialogActionType.CANCEL, controller.inputText)
                        }
                    }
                }.start()
            }
        }
        controller.dialog.show()
        onShow?.invoke(controller)
    } else {
        // A result queued behind a loading dialog hides the loading (its timeout stopped) and runs
        // through the first commit's BeepSettingsActionFactory 5 (a request's callback); the
        // loading is only hidden, so the request that showed it still closes it and its callback
        // runs (a camera link's loading, hidden by the settings' reload, ends in its toast).
        fragment.dialogView?.takeIf { it.dialog.isShowing && it.config.type == NDDialog.Type.FULLSCREEN_LOADING }
            ?.run { countDownTimer?.cancel(); dialog.hide() }
        BeepSettingsActionFactory(this, 5).invoke()
    }
    fragment.dialogSequenceViewModel.onDialogClosed()
}
