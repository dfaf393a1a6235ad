package io.mirilin.dalretia.architecture.ui.dialog;

import app.callback2.NoArgFunction;

public abstract class DialogCallbackBase implements DialogRequest {
    public final NoArgFunction callback;

    /**
     * Stores the callback as given; null is not checked here.
     */
    public DialogCallbackBase(NoArgFunction callback) {
        this.callback = callback;
    }
}
