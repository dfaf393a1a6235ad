package io.mirilin.dalretia.architecture.ui.dialog;

import app.callback2.NoArgFunction;

/**
 * A queued bottom-sheet request: its callback shows the sheet when the request's turn comes.
 */
public final class BottomSheetDialog extends DialogCallbackBase {
    public BottomSheetDialog(NoArgFunction callback) {
        super(callback);
    }
}
