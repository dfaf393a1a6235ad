package galsania;

import R7.f_2;

import io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.StgBatteryControlMenuView;
import io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.StgBatteryControlMenuViewModel;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControlConfig;

/**
 * Runs after the menu asks for confirmation; the index chooses which battery control config is set
 * on the view model.
 */
public final class StgBatteryModeAction implements f8.a {
    public final int index;
    public final StgBatteryControlMenuView menuView;

    /**
     * Index codes: 0 is charge, 1 is auto, 2 is discharge, and any other value, including 3, is
     * standby.
     */
    public StgBatteryModeAction(StgBatteryControlMenuView stgBatteryControlMenuView, int i) {
        this.index = i;
        this.menuView = stgBatteryControlMenuView;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ((StgBatteryControlMenuViewModel) this.menuView.getViewModel()).setControlConfig(NDStgBatteryControlConfig.Companion.getCHARGE());
                return f_2.a;
            case 1:
                ((StgBatteryControlMenuViewModel) this.menuView.getViewModel()).setControlConfig(NDStgBatteryControlConfig.Companion.getAUTO());
                return f_2.a;
            case 2:
                ((StgBatteryControlMenuViewModel) this.menuView.getViewModel()).setControlConfig(NDStgBatteryControlConfig.Companion.getDISCHARGE());
                return f_2.a;
            // Default takes every unmatched index, so any out-of-range code sets standby instead
            // of doing nothing.
            default:
                ((StgBatteryControlMenuViewModel) this.menuView.getViewModel()).setControlConfig(NDStgBatteryControlConfig.Companion.getSTANDBY());
                return f_2.a;
        }
    }
}
