/*
 * Bridges a Material date picker's positive-button click to an IntegratedBatteryTimeCallback,
 * handing over the picker's selection unchanged as an untyped Object.
 */
package app.battery.ui;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

public final class PositiveButtonListener implements MaterialPickerOnPositiveButtonClickListener {

    public final IntegratedBatteryTimeCallback callback;

    public PositiveButtonListener(IntegratedBatteryTimeCallback integratedBatteryTimeCallback) {
        this.callback = integratedBatteryTimeCallback;
    }

    @Override
    public final void onPositiveButtonClick(Object selection) {
        this.callback.invoke(selection);
    }
}
