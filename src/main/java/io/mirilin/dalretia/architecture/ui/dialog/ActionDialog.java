/*
 * A dialog request that carries a bottom-sheet binding together with the no-argument callback it
 * hands to its base class.
 */
package io.mirilin.dalretia.architecture.ui.dialog;

import app.binding.BottomSheetBinding;
import kotlin.jvm.functions.Function0;

public final class ActionDialog extends DialogCallbackBase {
    public final BottomSheetBinding action;

    public ActionDialog(BottomSheetBinding action, Function0 callback) {
        super(callback);
        this.action = action;
    }
}
