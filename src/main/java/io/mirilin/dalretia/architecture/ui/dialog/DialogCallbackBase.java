/*
 * Abstract dialog request that stores one no-argument callback, fixed at construction, for
 * subclasses to expose.
 */
package io.mirilin.dalretia.architecture.ui.dialog;

import kotlin.jvm.functions.Function0;

public abstract class DialogCallbackBase implements DialogRequest {
    public final Function0 callback;

    public DialogCallbackBase(Function0 callback) {
        this.callback = callback;
    }
}
