package io.mirilin.dalretia.ui.main.device.detail.cam.view;

/**
 * Tells the camera calendar which dates hold recordings.
 */
public interface VideoEventListener {
    // A suspend function seen from Java: the result, or the suspension marker, comes back through
    // the continuation.
    Object isDateHasVideo(CameraCalendarDateView calendarDate, kotlin.coroutines.Continuation<? super Boolean> continuation);
}
