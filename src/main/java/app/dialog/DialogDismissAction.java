package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.mirilin.dalretia.architecture.ui.dialog.OnDismissCallback;

import kotlin.Unit;

/**
 * Closes the owner's bottom sheet. Kind 0 dismisses it and runs the passed
 * action once it is dismissed; any other kind cancels it.
 */
public final class DialogDismissAction implements Function1 {
    public final int kind;
    public final BottomSheetBinder owner;

    public DialogDismissAction(BottomSheetBinder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        // Any argument that is not a Function0 throws ClassCastException here, before the
        // dialog is touched.
        Function0 action = (Function0) o;
        switch (kind) {
            case 0:
                // The listener is set before dismiss so the action runs after the sheet is gone,
                // not before.
                owner.dialog.setOnDismissListener(
                        new OnDismissCallback(action, 1)
                );
                owner.dialog.dismiss();
                return Unit.INSTANCE;
            default:
                owner.dialog.cancel();
                return Unit.INSTANCE;
        }
    }
}
