/*
 * Posted as a Runnable, it disables the date's event label only when that date has events and is
 * not selected; otherwise the label is enabled.
 */
package io.mirilin.dalretia.ui.main.device.detail.cam.view;

public final class CalendarDateEnabler implements Runnable {
    public final CameraCalendarDateView dateView;

    public CalendarDateEnabler(CameraCalendarDateView dateView) {
        this.dateView = dateView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.dateView.eventLabel.setEnabled(!this.dateView.hasEvents || this.dateView.isSelected());
    }
}
