package io.mirilin.dalretia.architecture.ui.dialog;

import app.callback2.NoArgFunction;

public final class CallbackDialog extends DialogCallbackHolder {
    public CallbackDialog(NoArgFunction callback) {
        super(callback);
    }
}
