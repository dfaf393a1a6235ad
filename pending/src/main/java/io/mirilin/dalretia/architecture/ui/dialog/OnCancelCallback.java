package io.mirilin.dalretia.architecture.ui.dialog;

import android.content.DialogInterface;

import app.dialog.ContainerHolder;
import app.deprecation.FinishCallback;

import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment;
import io.mirilin.dalretia.ui.main.device.detail.datepicker.NDCalendarViewModel;

public final class OnCancelCallback implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object owner;

    public OnCancelCallback(Object owner, int x) {
        this.kind = x;
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // kind tells how owner is cast: 0 as DialogController, 1 as ContainerHolder, any other
        // value as BaseDetailFragment. A mismatch throws ClassCastException.
        switch (kind) {
            case 0: {
                DialogConfig config = ((DialogController) owner).getConfig();
                if (config.getCancelCallback() != null) {
                    // Reports CANCEL with the config status and no payload; with no cancelCallback
                    // set, nothing happens.
                    config.getCancelCallback().invoke(config.getStatus(), DialogActionType.CANCEL, null);
                }
            } break;
            case 1:
                ((FinishCallback) ((ContainerHolder) owner).container.cancelHandler).invoke();
                return;
            default:
                ((NDCalendarViewModel) ((BaseDetailFragment) owner).calendarViewModel.getValue()).selectedTimestamp.setValue(null);
                return;
        }
    }
}
