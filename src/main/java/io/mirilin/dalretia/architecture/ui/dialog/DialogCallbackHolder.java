/*
 * Abstract dialog request that holds a single final no-argument callback, set once by the
 * constructor.
 */
package io.mirilin.dalretia.architecture.ui.dialog;

import kotlin.jvm.functions.Function0;

public abstract class DialogCallbackHolder implements DialogRequest {
    public final Function0 callback;

    public DialogCallbackHolder(Function0 callback) {
        this.callback = callback;
    }
}
