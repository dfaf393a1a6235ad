/*
 * A click listener whose index picks the control action passed to the view's runAction. Clicks 0
 * to 4 create actions 1, 2, 3, 4 and 0, which send AUTO_SELLING, AUTO_GREEN, CHARGE, DISCHARGE and
 * STANDBY. Any other index dismisses the menu instead.
 */
package ui.controlmenu.dalleza;

import android.view.View;

import io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.dalleza.DallezaControlMenuView;

public final class DallezaControlClickListener implements View.OnClickListener {
    public final int index;
    public final DallezaControlMenuView view;

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.view.runAction(new DallezaControlAction(this.view, 1));
                return;
            case 1:
                this.view.runAction(new DallezaControlAction(this.view, 2));
                return;
            case 2:
                this.view.runAction(new DallezaControlAction(this.view, 3));
                return;
            case 3:
                // Action index 4 falls to DallezaControlAction's default branch, which sends
                // DISCHARGE.
                this.view.runAction(new DallezaControlAction(this.view, 4));
                return;
            case 4:
                // Click 4 maps to action 0, which sends STANDBY.
                this.view.runAction(new DallezaControlAction(this.view, 0));
                return;
            default:
                // Only indexes outside 0 to 4 reach here.
                this.view.dismiss();
                return;
        }
    }

    public DallezaControlClickListener(DallezaControlMenuView dallezaControlMenuView, int index) {
        this.index = index;
        this.view = dallezaControlMenuView;
    }
}
