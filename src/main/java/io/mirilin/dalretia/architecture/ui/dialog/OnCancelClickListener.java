/*
 * Click listener that dismisses its dialog controller with a handler built from the CANCEL action;
 * every kind value takes the same path.
 */
package io.mirilin.dalretia.architecture.ui.dialog;

import android.view.View;

import app.solvotec.FragmentErrorHandler;

public final class OnCancelClickListener implements View.OnClickListener {
    public final int kind;
    public final DialogController controller;

    public OnCancelClickListener(DialogController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // CANCEL is fixed before the switch, so each branch hands the same action type, the code
        // 26 and the controller to its handler.
        DialogActionType actionType = DialogActionType.CANCEL;
        switch (kind) {
            case 0: {
                controller.dismiss(new FragmentErrorHandler(26, actionType, controller));
            } break;
            case 1:
                controller.dismiss(new FragmentErrorHandler(26, actionType, controller));
                return;
            default:
                controller.dismiss(new FragmentErrorHandler(26, actionType, controller));
                return;
        }
    }
}
