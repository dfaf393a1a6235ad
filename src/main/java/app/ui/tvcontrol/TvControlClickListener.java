/*
 * One click listener class serves many TV control menu buttons. The index, fixed when the listener
 * is created, picks which TVControl value is sent through the menu view's view model.
 */
package app.ui.tvcontrol;

import android.view.View;

import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.tv.PellevioTvControlMenuView;
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.tv.data.TVControl;

public final class TvControlClickListener implements View.OnClickListener {

    /**
     * Set by whoever creates the listener and must match the button's place in the mapping below;
     * a wrong index sends a different command.
     */
    public final int index;

    /**
     * The view model is not stored here. requireViewModel is called on every click, so the command
     * goes to whatever view model the view holds at that moment.
     */
    public final PellevioTvControlMenuView menuView;

    public TvControlClickListener(PellevioTvControlMenuView pellevioTvControlMenuView, int index) {
        this.index = index;
        this.menuView = pellevioTvControlMenuView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PellevioTvControlMenuView pellevioTvControlMenuView = this.menuView;
        // Each case sends exactly one command and returns, so one click never sends more than one.
        switch (this.index) {
            case 0:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.CHANNEL_UP);
                return;
            case 1:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.TERRESTRIAL);
                return;
            case 2:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.CHANNEL_DOWN);
                return;
            case 3:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.BS);
                return;
            case 4:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.CATV);
                return;
            case 5:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.DATA);
                return;
            case 6:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.FAVORITE);
                return;
            case 7:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.TRIPLE_DIGIT);
                return;
            case 8:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.BLUE);
                return;
            case 9:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.RED);
                return;
            case 10:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.GREEN);
                return;
            // Number keys are scattered rather than in numeric order: NUMBER_4 sits at 11 and
            // NUMBER_5 at 22, while the other number keys are sent by
            // TvNumberControlClickListener.
            case 11:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.NUMBER_4);
                return;
            case 12:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.YELLOW);
                return;
            case 13:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.RECORDING_LIST);
                return;
            // The volume keys are split: VOLUME_UP at 14 and VOLUME_DOWN at 26.
            case 14:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.VOLUME_UP);
                return;
            case 15:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.PROGRAM);
                return;
            // Indexes 16 to 19 are the four menu directions, with CONFIRM at 20 right after them.
            case 16:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.MENU_UP);
                return;
            case 17:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.MENU_DOWN);
                return;
            case 18:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.MENU_PREVIOUS);
                return;
            case 19:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.MENU_NEXT);
                return;
            case 20:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.CONFIRM);
                return;
            case 21:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.LANGUAGE);
                return;
            case 22:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.NUMBER_5);
                return;
            case 23:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.SUBTITLE);
                return;
            case 24:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.EJECT);
                return;
            // Recording, stop and play sit at 25, 27 and 28. PAUSE has no case of its own and is
            // reached only through default.
            case 25:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.RECORDING);
                return;
            case 26:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.VOLUME_DOWN);
                return;
            case 27:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.STOP);
                return;
            case 28:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.PLAY);
                return;
            // Default covers 29 and every index outside 0 to 28, negatives included, so an
            // unexpected index sends PAUSE rather than being ignored.
            default:
                pellevioTvControlMenuView.requireViewModel().sendControl(TVControl.PAUSE);
                return;
        }
    }
}
