/*
 * Cancel listener that routes a dialog cancel to one of three owners, chosen by kind. It can
 * invoke the controller's cancel callback with its status and a CANCEL action, run a bottom
 * sheet's own callback, or clear a detail fragment's selected calendar timestamp.
 */
package io.mirilin.dalretia.architecture.ui.dialog;

import android.content.DialogInterface;

import app.dialog.BottomSheetBinder;

import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment;

public final class OnCancelCallback implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object owner;

    public OnCancelCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // kind tells how owner is cast: 0 as DialogController, 1 as BottomSheetBinder, any other
        // value as BaseDetailFragment. A mismatch throws ClassCastException.
        switch (kind) {
            case 0: {
                DialogConfig config = ((DialogController) owner).getConfig();
                // The controller's cancel callback is optional; when none is set, a cancel does
                // nothing here.
                if (config.getCancelCallback() != null) {
                    config.getCancelCallback().invoke(config.getStatus(), DialogActionType.CANCEL, null);
                }
            } break;
            // Invokes the bottom sheet's callback as a no-argument function, so it must hold a
            // Function0 or the cast fails.
            case 1:
                ((kotlin.jvm.functions.Function0) ((BottomSheetBinder) owner).getBottomSheet().getCallback()).invoke();
                return;
            default:
                ((BaseDetailFragment) owner).getCalendarViewModel().getSelectedTimestamp().setValue(null);
                return;
        }
    }
}
