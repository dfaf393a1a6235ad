package io.mirilin.dalretia.architecture.ui.dialog;

import app.binding.BottomSheetBinding;
import app.callback2.NoArgFunction;

public final class ActionDialog extends DialogCallbackBase {
    public final BottomSheetBinding action;

    /**
     * The action is kept apart from the dialog callback passed to the base.
     */
    public ActionDialog(BottomSheetBinding action, NoArgFunction callback) {
        super(callback);
        this.action = action;
    }
}
