/*
 * Builds a floor-heater control config from the view model's current mode and settings when
 * invoked, then sends it through execControl. The value goes into a different config argument
 * depending on the mode.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.floorheater;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.floorheater.NDFloorHeaterControlConfig;

public final class FloorHeaterApplyAction implements Function0 {

    public final FloorHeaterControlMenuView view;

    public FloorHeaterApplyAction(final FloorHeaterControlMenuView view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        final FloorHeaterControlMenuViewModel viewModel = this.view.getViewModel();
        final NDFloorHeaterControlConfig config;
        Integer value;
        // LEVEL and any other mode not listed share the default branch. They put the value in the
        // third config argument, and TEMPERATURE puts it in the second.
        switch (viewModel.temperatureMode) {
            case LEVEL:
            default:
                // In auto mode the fixed 65 is sent regardless of the stored setting. Only manual
                // mode uses temperatureSetting2.
                value = 65;
                if (!viewModel.autoMode) {
                    value = viewModel.temperatureSetting2;
                }
                config = new NDFloorHeaterControlConfig(null, null, String.valueOf(value));
                break;

            case TEMPERATURE:
                value = 65;
                if (!viewModel.autoMode) {
                    value = viewModel.temperatureSetting1;
                }
                config = new NDFloorHeaterControlConfig(null, String.valueOf(value), null);
                break;
        }

        viewModel.execControl(config);
        // Returning Unit satisfies the Kotlin Function0 contract.
        return Unit.INSTANCE;
    }
}
