/*
 * Turns a date picked in a DatePickerDialog into a millisecond timestamp and hands it to the
 * fragment's date picker view.
 */
package app.devicedetail;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment;
import io.mirilin.dalretia.ui.main.device.detail.datepicker.NDCalendarViewModel;

import java.util.Calendar;

public final class DetailDatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final BaseDetailFragment fragment;

    public DetailDatePickerListener(BaseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Starts from the current moment in the default time zone and overwrites only the date
        // fields, so the timestamp keeps the present time of day; month is zero-based in both
        // DatePicker and Calendar, so it goes in unchanged.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        this.fragment.getDatePickerView().setCurrentTimestamp(Long.valueOf(calendar.getTimeInMillis()));
    }
}
