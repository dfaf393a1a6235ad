package io.mirilin.dalretia.ui.main.device.detail.cam.view

/**
 * The calendar's data source: whether a date cell's day holds recordings.
 */
interface VideoEventListener {
    suspend fun isDateHasVideo(calendarDate: CameraCalendarDateView): Boolean
}
