/*
 * Runs one charger control when invoked as a Kotlin no-argument function: the id given at
 * construction picks a NDEVChargerControlConfig value, which is passed to the menu view's view
 * model through execControl, and Unit is returned.
 */
package app.ui.selrero;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import io.mirilin.dalretia.ui.main.device.controlmenu.selrero.SelreRoControlMenuView;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVChargerControlConfig;

public final class SelreRoControlAction implements Function0 {

    public final int actionId;
    public final SelreRoControlMenuView menuView;

    public SelreRoControlAction(SelreRoControlMenuView menuView, int actionId) {
        this.actionId = actionId;
        this.menuView = menuView;
    }

    @Override
    public final Object invoke() {
        // Mapping: 0 is DISCHARGE, 1 STANDBY, 2 STOP, 3 CHARGE.
        switch (this.actionId) {
            case 0:
                menuView.getViewModel().execControl(NDEVChargerControlConfig.Companion.getDISCHARGE());
                return Unit.INSTANCE;
            case 1:
                menuView.getViewModel().execControl(NDEVChargerControlConfig.Companion.getSTANDBY());
                return Unit.INSTANCE;
            case 2:
                menuView.getViewModel().execControl(NDEVChargerControlConfig.Companion.getSTOP());
                return Unit.INSTANCE;
            case 3:
                menuView.getViewModel().execControl(NDEVChargerControlConfig.Companion.getCHARGE());
                return Unit.INSTANCE;
            // Id 4 and every id not matched above, including negative ones, run AUTO.
            default:
                menuView.getViewModel().execControl(NDEVChargerControlConfig.Companion.getAUTO());
                return Unit.INSTANCE;
        }
    }
}
