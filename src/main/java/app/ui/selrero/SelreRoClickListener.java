/*
 * Dispatches taps in a charger control menu: button ids 0 to 4 each run a SelreRoControlAction
 * through the menu view with a mapped control id, and any other id dismisses the menu.
 */
package app.ui.selrero;

import android.view.View;

import io.mirilin.dalretia.ui.main.device.controlmenu.selrero.SelreRoControlMenuView;

public final class SelreRoClickListener implements View.OnClickListener {

    public final int actionId;
    public final SelreRoControlMenuView menuView;

    public SelreRoClickListener(SelreRoControlMenuView menuView, int actionId) {
        this.actionId = actionId;
        this.menuView = menuView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                // Button 0 sends control 3, which is CHARGE in SelreRoControlAction.
                this.menuView.runAction(new SelreRoControlAction(menuView, 3));
                return;
            case 1:
                // Button 1 sends control 0, DISCHARGE.
                this.menuView.runAction(new SelreRoControlAction(menuView, 0));
                return;
            case 2:
                // Button 2 sends control 1, STANDBY.
                this.menuView.runAction(new SelreRoControlAction(menuView, 1));
                return;
            case 3:
                // Button 3 sends control 2, STOP.
                this.menuView.runAction(new SelreRoControlAction(menuView, 2));
                return;
            case 4:
                // Button 4 sends control 4, which the default branch of SelreRoControlAction turns
                // into AUTO.
                this.menuView.runAction(new SelreRoControlAction(menuView, 4 ));
                return;
            default:
                this.menuView.dismiss();
                return;
        }
    }
}
