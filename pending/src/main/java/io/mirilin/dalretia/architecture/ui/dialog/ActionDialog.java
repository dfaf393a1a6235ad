package io.mirilin.dalretia.architecture.ui.dialog;

import app.binding.ActionCallback;
import app.dialogcallback.ActionDialogCallback;

public final class ActionDialog extends DialogCallbackBase {
    public final ActionCallback action;

    /**
     * The action is kept apart from the dialog callback passed to the base.
     */
    public ActionDialog(ActionCallback action, ActionDialogCallback callback) {
        super(callback);
        this.action = action;
    }
}
