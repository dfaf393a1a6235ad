package io.mirilin.dalretia.architecture.ui.dialog;

import app.callback2.NoArgFunction;

/**
 * Same shape as DialogCallbackBase, but a separate type.
 */
public abstract class DialogCallbackHolder implements DialogRequest {
    public final NoArgFunction callback;

    public DialogCallbackHolder(NoArgFunction callback) {
        this.callback = callback;
    }
}
