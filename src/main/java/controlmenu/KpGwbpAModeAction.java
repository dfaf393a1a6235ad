/*
 * Sends one battery control setting to the view's view model when invoked, choosing the
 * NDKpGwbpAControlConfig constant by index, and returns Unit; nothing is sent at construction.
 */
package controlmenu;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.omron.KpGwbpAControlMenuView;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpAControlConfig;

public final class KpGwbpAModeAction implements Function0 {

    public final int index;

    public final KpGwbpAControlMenuView view;

    public KpGwbpAModeAction(KpGwbpAControlMenuView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // The indices map as 0 discharge, 1 standby, 2 auto-eco, 3 charge and 4 auto-safe; any
        // other value, such as 5 from the click listener's index 1, falls through to auto-green.
        switch (index) {
            case 0:
                view.getViewModel().execControl(NDKpGwbpAControlConfig.Companion.getDISCHARGE());
                break;
            case 1:
                view.getViewModel().execControl(NDKpGwbpAControlConfig.Companion.getSTANDBY());
                break;
            case 2:
                view.getViewModel().execControl(NDKpGwbpAControlConfig.Companion.getAUTO_ECO());
                break;
            case 3:
                view.getViewModel().execControl(NDKpGwbpAControlConfig.Companion.getCHARGE());
                break;
            case 4:
                view.getViewModel().execControl(NDKpGwbpAControlConfig.Companion.getAUTO_SAFE());
                break;
            default:
                view.getViewModel().execControl(NDKpGwbpAControlConfig.Companion.getAUTO_GREEN());
                break;
        }
        return Unit.INSTANCE;
    }
}
