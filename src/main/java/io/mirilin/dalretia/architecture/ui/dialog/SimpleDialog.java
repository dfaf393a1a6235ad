package io.mirilin.dalretia.architecture.ui.dialog;

import app.callback2.NoArgFunction;

/**
 * Dialog request holding only a callback, stored by the base class.
 */
public final class SimpleDialog extends DialogCallbackBase {
    public SimpleDialog(NoArgFunction callback) {
        super(callback);
    }
}
