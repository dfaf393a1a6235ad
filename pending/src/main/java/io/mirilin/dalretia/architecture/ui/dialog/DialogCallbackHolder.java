package io.mirilin.dalretia.architecture.ui.dialog;

import app.callback2.VoidCallback;

/**
 * Same shape as DialogCallbackBase, but a separate type.
 */
public abstract class DialogCallbackHolder implements DialogRequest {
    public final VoidCallback callback;

    public DialogCallbackHolder(VoidCallback callback) {
        this.callback = callback;
    }
}
