/*
 * When the dialog shows, starts a countdown if the controller's config has a timeout, then runs an
 * optional show callback.
 */
package io.mirilin.dalretia.architecture.ui.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class OnShowCountdownListener implements DialogInterface.OnShowListener {
    public final DialogController controller;
    public final Function0 onShowCallback;

    public OnShowCountdownListener(DialogController controller, Function0 onShowCallback) {
        this.controller = controller;
        this.onShowCallback = onShowCallback;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        Number timeoutMs = controller.getConfig().getTimeout();
        if (timeoutMs != null) {
            // Creates a kind-0 timer lasting timeoutMs, stores it on the controller, then starts
            // it through the getter; when it ends it dismisses the controller.
            controller.setCountDownTimer(new DialogCountdownTimer(timeoutMs.longValue(), controller));
            controller.getCountDownTimer().start();
        }
        if (onShowCallback != null) {
            onShowCallback.invoke();
        }
    }
}
