/*
 * Kotlin Function0 that sends one control command to the Dalleza Plus menu's view model, chosen by
 * actionIndex. The view model is fetched from the view each time invoke runs, not at construction,
 * and each branch returns Unit.INSTANCE as the Unit result of the Kotlin function type.
 */
package dalleza.click;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.enerezzaplus.DallezaPlusControlMenuView;
import io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.enerezzaplus.DallezaPlusControlMenuViewModel;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaPlusControlConfig;

public final class DallezaPlusModeAction implements Function0 {
    public final DallezaPlusControlMenuView view;
    /**
     * Index into the switch in invoke: 0 is auto-full-green, 1 standby, 2 auto-selling, 3 charge,
     * 4 auto-green, and anything else discharge.
     */
    public final int actionIndex;

    /**
     * Construction only stores the view and index; nothing runs until invoke.
     */
    public DallezaPlusModeAction(DallezaPlusControlMenuView view, int actionIndex) {
        this.actionIndex = actionIndex;
        this.view = view;

    }

    @Override
    public final Object invoke() {
        // The cast assumes the view model is an DallezaPlusControlMenuViewModel. Any other type
        // throws ClassCastException.
        switch (actionIndex) {
            // Each branch reads a preset NDDallezaPlusControlConfig from the companion and passes
            // it to execControl; the branches differ only in which preset they use.
            case 0:
                DallezaPlusControlMenuViewModel viewModel = this.view.getViewModel();
                NDDallezaPlusControlConfig value = NDDallezaPlusControlConfig.Companion.getAUTO_FULL_GREEN();
                viewModel.execControl(value);

                return Unit.INSTANCE;

            case 1:
                DallezaPlusControlMenuViewModel viewModel1 = this.view.getViewModel();
                NDDallezaPlusControlConfig value1 = NDDallezaPlusControlConfig.Companion.getSTANDBY();
                viewModel1.execControl(value1);

                return Unit.INSTANCE;

            case 2:
                DallezaPlusControlMenuViewModel viewModel2 = this.view.getViewModel();
                NDDallezaPlusControlConfig value2 = NDDallezaPlusControlConfig.Companion.getAUTO_SELLING();
                viewModel2.execControl(value2);
                return Unit.INSTANCE;

            case 3:
                DallezaPlusControlMenuViewModel viewModel3 = this.view.getViewModel();
                NDDallezaPlusControlConfig value3 = NDDallezaPlusControlConfig.Companion.getCHARGE();
                viewModel3.execControl(value3);
                return Unit.INSTANCE;

            case 4:
                DallezaPlusControlMenuViewModel viewModel4 = this.view.getViewModel();
                NDDallezaPlusControlConfig value4 = NDDallezaPlusControlConfig.Companion.getAUTO_GREEN();
                viewModel4.execControl(value4);

                return Unit.INSTANCE;

            // The default branch is the discharge command, so index 5 and any unexpected index
            // both send DISCHARGE rather than doing nothing.
            default:
                DallezaPlusControlMenuViewModel viewModel5 = this.view.getViewModel();
                NDDallezaPlusControlConfig value5 = NDDallezaPlusControlConfig.Companion.getDISCHARGE();
                viewModel5.execControl(value5);
                return Unit.INSTANCE;
        }
    }
}
