/*
 * Stores picker changes in the view model, choosing the field by the current temperature mode.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.floorheater;

import android.widget.NumberPicker;

public final class TemperaturePickerListener implements NumberPicker.OnValueChangeListener {

    public final FloorHeaterControlMenuViewModel model;

    public TemperaturePickerListener(final FloorHeaterControlMenuViewModel model) {
        this.model = model;
    }

    @Override
    public final void onValueChange(final NumberPicker picker, final int oldVal, final int newVal) {
        switch (this.model.temperatureMode) {
            case TEMPERATURE:
                this.model.temperatureSetting1 = newVal;
                // Returning here keeps TEMPERATURE from also writing temperatureSetting2.
                return;

            default:
                // The picker index is shifted by 48 for this mode.
                this.model.temperatureSetting2 = newVal + 48;
        }
    }
}
