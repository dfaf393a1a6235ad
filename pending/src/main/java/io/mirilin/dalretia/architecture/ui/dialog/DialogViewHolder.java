package io.mirilin.dalretia.architecture.ui.dialog;

import android.view.View;

public final class DialogViewHolder extends com.google.android.gms.internal.mlkit_common.d_2 {
    public final View view;

    /**
     * Passes zero to the parent constructor and keeps the view.
     */
    public DialogViewHolder(View view) {
        super(0);
        this.view = view;
    }
}
