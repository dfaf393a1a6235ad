package io.mirilin.dalretia.architecture.ui.dialog;

import kotlin.jvm.functions.Function0;

/**
 * A queued bottom-sheet request: its callback shows the sheet when the request's turn comes.
 */
public final class BottomSheetDialog extends DialogCallbackBase {
    public BottomSheetDialog(Function0 callback) {
        super(callback);
    }
}
