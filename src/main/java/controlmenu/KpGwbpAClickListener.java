/*
 * Routes taps on the control menu: indices 0 to 5 each build a KpGwbpAModeAction with its own mode
 * number and pass it to the view's runAction, and any other index dismisses the menu.
 */
package controlmenu;

import android.view.View;

import io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.omron.KpGwbpAControlMenuView;

public final class KpGwbpAClickListener implements View.OnClickListener{

    public final int index;

    public final KpGwbpAControlMenuView view;

    public KpGwbpAClickListener(KpGwbpAControlMenuView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Click index and mode index differ, so index 0 sends mode 2 and index 4 sends mode 0;
        // changing either switch means checking the other.
        switch (index) {
            case 0:
                view.runAction(new KpGwbpAModeAction(view, 2));
                break;
            case 1:
                view.runAction(new KpGwbpAModeAction(view, 5));
                break;
            case 2:
                view.runAction(new KpGwbpAModeAction(view, 4));
                break;
            case 3:
                view.runAction(new KpGwbpAModeAction(view, 3));
                break;
            case 4:
                view.runAction(new KpGwbpAModeAction(view, 0));
                break;
            case 5:
                view.runAction(new KpGwbpAModeAction(view, 1));
                break;
            default:
                view.dismiss();
                break;
        }
    }
}
