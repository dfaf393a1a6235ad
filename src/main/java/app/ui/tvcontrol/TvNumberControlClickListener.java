/*
 * Companion click listener for the remaining TV menu buttons, mostly seek and number keys. The
 * index picks the TVControl value sent through the menu view's view model on each click.
 */
package app.ui.tvcontrol;

import android.view.View;

import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.tv.PellevioTvControlMenuView;
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.tv.data.TVControl;

public final class TvNumberControlClickListener implements View.OnClickListener {

    /**
     * Must match the mapping below; 16 and every value outside 0 to 15 reach default and send
     * NUMBER_12.
     */
    public final int index;

    public final PellevioTvControlMenuView menuView;

    public TvNumberControlClickListener(PellevioTvControlMenuView pellevioTvControlMenuView, int index) {
        this.index = index;
        this.menuView = pellevioTvControlMenuView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The view model is looked up again through requireViewModel on every click rather than
        // kept.
        PellevioTvControlMenuView pellevioTvControlMenuView = this.menuView;
        // Number keys are not in numeric order: 1 to 3 sit at 8 to 10, and 7 to 12 run from 11
        // through default. NUMBER_6 sits at 3, and 4 and 5 are sent by TvControlClickListener.
        switch (this.index) {
            case 0:
                // Indexes 0 to 2 and 4 are the seek keys: backward, forward, fast forward and
                // back-forward.
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.BACKWARD);
                return;
            case 1:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.FORWARD);
                return;
            case 2:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.FAST_FORWARD);
                return;
            case 3:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.NUMBER_6);
                return;
            case 4:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.BACK_FORWARD);
                return;
            // Indexes 5 to 7 send source, home and mute.
            case 5:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.SOURCE);
                return;
            case 6:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.HOME);
                return;
            case 7:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.MUTE);
                return;
            case 8:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.NUMBER_1);
                return;
            case 9:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.NUMBER_2);
                return;
            case 10:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.NUMBER_3);
                return;
            case 11:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.NUMBER_7);
                return;
            case 12:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.NUMBER_8);
                return;
            case 13:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.NUMBER_9);
                return;
            case 14:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.NUMBER_10);
                return;
            case 15:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.NUMBER_11);
                return;
            default:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.NUMBER_12);
                return;
        }
    }
}
