/*
 * Dismiss listener that runs an optional no-argument callback; kind is stored, but onDismiss does
 * not read it.
 */
package io.mirilin.dalretia.architecture.ui.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class OnDismissCallback implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Function0 callback;

    public OnDismissCallback(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Function0 callback = this.callback;
        // A null callback makes dismissal a no-op, so callers may pass none.
        if (callback != null) {
            callback.invoke();
        }
    }
}
