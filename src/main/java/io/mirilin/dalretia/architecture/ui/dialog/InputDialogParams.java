/*
 * Parameter bundle for a titled input dialog: the message text, a list of items and the input
 * filters to apply, all stored as given.
 */
package io.mirilin.dalretia.architecture.ui.dialog;

import android.text.InputFilter;

import java.util.ArrayList;

public final class InputDialogParams extends TitledDialogBase {
    public final String message;
    public final ArrayList items;
    public final InputFilter[] filters;

    public InputDialogParams(String title, String message, ArrayList items, InputFilter[] filters) {
        super(title);
        this.message = message;
        this.items = items;
        this.filters = filters;
    }
}
