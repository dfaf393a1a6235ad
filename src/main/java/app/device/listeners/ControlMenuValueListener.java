/*
 * NumberPicker listener that forwards the newly picked value as a temperature setting. For kind 0,
 * the target must be an AirconControlMenuViewModel and the value goes to setTemperature. For any
 * other kind, the target must be an EvbeNiaViewMenu and the value goes to its view model's
 * temperatureSettingData. A mismatched target and kind throws ClassCastException. oldVal is
 * ignored.
 */
package app.device.listeners;

import android.widget.NumberPicker;

import io.mirilin.dalretia.ui.main.device.controlmenu.aircon.AirconControlMenuViewModel;
import io.mirilin.dalretia.ui.main.device.controlmenu.beep.EvbeNiaViewMenu;

import kotlinx.coroutines.CoroutineScope;

public final class ControlMenuValueListener implements NumberPicker.OnValueChangeListener {
    public final int kind;
    public final CoroutineScope target;

    public ControlMenuValueListener(CoroutineScope target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        switch (this.kind) {
            case 0:
                ((AirconControlMenuViewModel) this.target).setTemperature(newVal);
                return;
            default:
                ((EvbeNiaViewMenu) this.target).getViewModel().temperatureSettingData.setValue(newVal);
                return;
        }
    }
}
