/*
 * Tells a calendar date view whether its day has video by counting the camera's videos from the
 * date's timestamp through one day later, less a millisecond.
 */
package io.mirilin.dalretia.ui.main.device.detail.cam.viewmodel

import io.mirilin.dalretia.ui.main.device.detail.cam.view.CameraCalendarDateView
import io.mirilin.dalretia.ui.main.device.detail.cam.view.VideoEventListener
import java.util.Calendar

class CalendarDataSource(private val viewModel: CameraDetailViewModel) : VideoEventListener {

    override suspend fun isDateHasVideo(calendarDate: CameraCalendarDateView): Boolean {
        val timeInMillis = calendarDate.timestamp
        val calendar = Calendar.getInstance()

        calendar.timeInMillis = timeInMillis
        calendar.add(Calendar.DATE, 1)
        // The end stays inclusive but stops short of the next day's start; a midnight timestamp
        // ends at 23:59:59.999.
        calendar.add(Calendar.MILLISECOND, -1)
        val dayTo = calendar.timeInMillis

        // With no camera header set yet, it gives false without counting.
        val deviceCamera = viewModel.cameraInfo.value
            ?: return false

        return viewModel.cameraPlaybackUseCase.countVideos(
            timeInMillis,
            dayTo,
            deviceCamera.gatewayId,
            deviceCamera.deviceId
        ) > 0
    }

}
