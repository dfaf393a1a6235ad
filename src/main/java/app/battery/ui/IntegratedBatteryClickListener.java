package app.battery.ui;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;

import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.IntegratedBatteryActivity;

/**
 * Click handler of the integrated battery screen: index 0 closes the screen from the toolbar, any
 * other index opens the calendar on the date the picker shows.
 */
public final class IntegratedBatteryClickListener implements View.OnClickListener {

    public final IntegratedBatteryActivity activity;

    public final int index;

    public IntegratedBatteryClickListener(IntegratedBatteryActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                activity.finish();
                return;
            default:
                MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker()
                        .setSelection(activity.datePickerView.getCurrentTimestamp())
                        .build();
                // The confirmed day goes back to the activity like a day picked on the view.
                picker.addOnPositiveButtonClickListener(new PositiveButtonListener(new IntegratedBatteryTimeCallback(activity, 1)));
                picker.show(activity.getSupportFragmentManager(), "date_picker");
                return;
        }
    }
}
