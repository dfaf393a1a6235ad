/*
 * A no-argument callback that sends one Dalleza control config to the view's view model, chosen by
 * index: 0 STANDBY, 1 AUTO_SELLING, 2 AUTO_GREEN, 3 CHARGE. Every other index sends DISCHARGE.
 * DallezaControlClickListener creates these and hands them to the view's runAction.
 */
package ui.controlmenu.dalleza;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.dalleza.DallezaControlMenuView;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaControlConfig;

public final class DallezaControlAction implements Function0 {
    public final int index;
    public final DallezaControlMenuView view;

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.view.getViewModel().execControl(NDDallezaControlConfig.Companion.getSTANDBY());
                return Unit.INSTANCE;
            case 1:
                this.view.getViewModel().execControl(NDDallezaControlConfig.Companion.getAUTO_SELLING());
                return Unit.INSTANCE;
            case 2:
                this.view.getViewModel().execControl(NDDallezaControlConfig.Companion.getAUTO_GREEN());
                return Unit.INSTANCE;
            case 3:
                this.view.getViewModel().execControl(NDDallezaControlConfig.Companion.getCHARGE());
                return Unit.INSTANCE;
            // Covers index 4 as well as any other value outside 0 to 3.
            default:
                this.view.getViewModel().execControl(NDDallezaControlConfig.Companion.getDISCHARGE());
                return Unit.INSTANCE;
        }
    }

    public DallezaControlAction(DallezaControlMenuView dallezaControlMenuView, int index) {
        this.index = index;
        this.view = dallezaControlMenuView;
    }
}
