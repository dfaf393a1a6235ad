/*
 * Click handler for the Dalleza Plus control menu that turns a fixed menu position into a
 * mode-change action and hands it to the view's runAction.
 */
package dalleza.click;

import android.view.View;

import io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.enerezzaplus.DallezaPlusControlMenuView;

public final class DallezaPlusClickListener implements View.OnClickListener {
    public final DallezaPlusControlMenuView view;
    public final int actionIndex;

    public DallezaPlusClickListener(DallezaPlusControlMenuView view, int actionIndex) {
        this.actionIndex = actionIndex;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // Menu positions and action indexes differ: for example, position 0 builds action 2
        // (auto-selling), and position 4 builds action 5, which falls to the discharge branch.
        switch (actionIndex) {
            case 0:
                this.view.runAction(new DallezaPlusModeAction(this.view, 2));
                break;
            case 1:
                this.view.runAction(new DallezaPlusModeAction(this.view, 4));
                break;
            case 2:
                this.view.runAction(new DallezaPlusModeAction(this.view, 0));
                break;
            case 3:
                this.view.runAction(new DallezaPlusModeAction(this.view, 3));
                break;
            case 4:
                this.view.runAction(new DallezaPlusModeAction(this.view, 5));
                break;
            case 5:
                this.view.runAction(new DallezaPlusModeAction(this.view, 1));
                break;
            // Any position outside 0 to 5 dismisses the menu instead.
            default:
                this.view.dismiss();
                break;
        }
    }
}
