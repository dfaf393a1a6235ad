/*
 * Click handler that moves a date picker's current timestamp back or forward by the picker's
 * millis-per-day, as chosen by index.
 */
package app.ui.datepicker;

import android.view.View;

import io.mirilin.dalretia.ui.main.device.detail.view.DeviceDetailDatePickerView;

public final class DatePickerClickListener implements View.OnClickListener {

    public final int index;

    public final DeviceDetailDatePickerView picker;

    public DatePickerClickListener(DeviceDetailDatePickerView deviceDetailDatePickerView, int index) {
        this.index = index;
        this.picker = deviceDetailDatePickerView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DeviceDetailDatePickerView deviceDetailDatePickerView = this.picker;
        switch (this.index) {
            // Index 0 steps back one day; for example, a timestamp of 172800000 with 86400000 per
            // day becomes 86400000. Any other index steps forward. A null timestamp stays null, so
            // nothing shifts before a date is set.
            case 0:
                Long previousBase = deviceDetailDatePickerView.getCurrentTimestamp();
                deviceDetailDatePickerView.setCurrentTimestamp(previousBase != null ? Long.valueOf(previousBase.longValue() - deviceDetailDatePickerView.getMillisPerDay()) : null);
                return;
            default:
                Long nextBase = deviceDetailDatePickerView.getCurrentTimestamp();
                deviceDetailDatePickerView.setCurrentTimestamp(nextBase != null ? Long.valueOf(nextBase.longValue() + deviceDetailDatePickerView.getMillisPerDay()) : null);
                return;
        }
    }
}
