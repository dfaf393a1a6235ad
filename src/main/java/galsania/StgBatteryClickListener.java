/*
 * Handles one button of the battery control menu, chosen by the index given at construction.
 * Indices 0 to 3 each pass a StgBatteryModeAction to the menu view's runAction, and any other
 * index dismisses the menu.
 */
package galsania;

import android.view.View;

import io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.StgBatteryControlMenuView;

public final class StgBatteryClickListener implements View.OnClickListener {
    public final int index;
    public final StgBatteryControlMenuView menuView;

    public StgBatteryClickListener(StgBatteryControlMenuView stgBatteryControlMenuView, int index) {
        this.index = index;
        this.menuView = stgBatteryControlMenuView;
    }

    @Override
    public final void onClick(View view) {
        // Button index and action index are not always equal. Button 0 sends action 1 (AUTO),
        // button 1 sends action 0 (CHARGE), and buttons 2 and 3 send DISCHARGE and STANDBY.
        switch (this.index) {
            case 0:
                this.menuView.runAction(new StgBatteryModeAction(this.menuView, 1));
                return;
            case 1:
                this.menuView.runAction(new StgBatteryModeAction(this.menuView, 0));
                return;
            case 2:
                this.menuView.runAction(new StgBatteryModeAction(this.menuView, 2));
                return;
            case 3:
                this.menuView.runAction(new StgBatteryModeAction(this.menuView, 3));
                return;
            default:
                this.menuView.dismiss();
                return;
        }
    }
}
