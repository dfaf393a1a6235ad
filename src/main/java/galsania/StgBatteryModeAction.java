/*
 * A no-argument Kotlin function that, each time it is invoked, sends one battery control config to
 * the menu view's view model and returns Unit.
 */
package galsania;

import kotlin.Unit;

import io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.StgBatteryControlMenuView;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControlConfig;

public final class StgBatteryModeAction implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final StgBatteryControlMenuView menuView;

    public StgBatteryModeAction(StgBatteryControlMenuView stgBatteryControlMenuView, int index) {
        this.index = index;
        this.menuView = stgBatteryControlMenuView;
    }

    @Override
    public final Object invoke() {
        // Index 0 sends CHARGE, 1 sends AUTO and 2 sends DISCHARGE. Any other value, including 3,
        // sends STANDBY.
        switch (this.index) {
            case 0:
                this.menuView.getViewModel().execControl(NDStgBatteryControlConfig.Companion.getCHARGE());
                // Function0.invoke must return an Object, so Unit.INSTANCE stands for a result
                // with no value to Kotlin callers.
                return Unit.INSTANCE;
            case 1:
                this.menuView.getViewModel().execControl(NDStgBatteryControlConfig.Companion.getAUTO());
                return Unit.INSTANCE;
            case 2:
                this.menuView.getViewModel().execControl(NDStgBatteryControlConfig.Companion.getDISCHARGE());
                return Unit.INSTANCE;
            // Because this is the default branch, an unexpected index such as 7 or -1 still sends
            // STANDBY rather than throwing.
            default:
                this.menuView.getViewModel().execControl(NDStgBatteryControlConfig.Companion.getSTANDBY());
                return Unit.INSTANCE;
        }
    }
}
