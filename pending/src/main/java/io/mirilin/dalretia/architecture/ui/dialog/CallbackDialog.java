package io.mirilin.dalretia.architecture.ui.dialog;

import app.callback2.VoidCallback;

public final class CallbackDialog extends DialogCallbackHolder {
    public CallbackDialog(VoidCallback callback) {
        super(callback);
    }
}
