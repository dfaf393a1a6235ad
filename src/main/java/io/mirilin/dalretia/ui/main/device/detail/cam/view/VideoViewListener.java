package io.mirilin.dalretia.ui.main.device.detail.cam.view;

/**
 * Hears the date cell the user picks on the camera calendar.
 */
public interface VideoViewListener {
    void onCalendarDateClicked(CameraCalendarDateView date);
}
