package io.mirilin.dalretia.architecture.ui.dialog;

import android.content.DialogInterface;

import app.callback2.NoArgFunction;

public final class OnDismissCallback implements DialogInterface.OnDismissListener {
    public final int kind;
    public final NoArgFunction callback;

    /**
     * kind is stored but onDismiss does not read it.
     */
    public OnDismissCallback(NoArgFunction callback, int x) {
        this.kind = x;
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Copied into a local so the null check and the call see the same value.
        NoArgFunction callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
