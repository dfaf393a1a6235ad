package io.mirilin.dalretia.architecture.ui.dialog;

import kotlin.jvm.functions.Function3;

import io.mirilin.dalretia.architecture.ui.button.AlertActionButton;

public final class StyledDialogParams extends TitledDialogBase {
    public final AlertActionButton.ActionStyle style;
    public Function3 callback;

    /**
     * Bit 2 of defaultMask drops the given style and bit 8 drops the callback, leaving null in
     * each case.
     */
    public StyledDialogParams(String title, AlertActionButton.ActionStyle style, Function3 callback, int defaultMask) {
        super(title);
        // Here mask 2 gives a null style, mask 8 a null callback, and mask 10 both.
        this.style = ((defaultMask & 2) != 0) ? null : style;
        this.callback = ((defaultMask & 8) != 0) ? null : callback;
    }

    /** Title and style only; the callback is set afterwards. */
    public StyledDialogParams(String title, AlertActionButton.ActionStyle style) {
        this(title, style, null, 8);
    }

    /** Title only; no style, and the callback is set afterwards. */
    public StyledDialogParams(String title) {
        this(title, null, null, 10);
    }
}
