package io.mirilin.dalretia.architecture.ui.dialog;

import app.callback2.VoidCallback;

public abstract class DialogCallbackBase implements DialogRequest {
    public final VoidCallback callback;

    /**
     * Stores the callback as given; null is not checked here.
     */
    public DialogCallbackBase(VoidCallback callback) {
        this.callback = callback;
    }
}
