/*
 * Builds input-dialog parameters with an empty title and turns a null message into an empty
 * string.
 */
package io.mirilin.dalretia.architecture.ui.dialog;

import android.text.InputFilter;

import java.util.ArrayList;

public final class DialogFactory {
    public static InputDialogParams create(String message, ArrayList items, InputFilter[] filters) {
        return new InputDialogParams("", message == null ? "" : message, items, filters);
    }
}
