/*
 * A dialog message variant that only carries a view, passed in at construction.
 */
package io.mirilin.dalretia.architecture.ui.dialog;

import android.view.View;

public final class DialogViewHolder extends DialogMessage {
    public final View view;

    /**
     * Keeps the view.
     */
    public DialogViewHolder(View view) {
        super();
        this.view = view;
    }
}
