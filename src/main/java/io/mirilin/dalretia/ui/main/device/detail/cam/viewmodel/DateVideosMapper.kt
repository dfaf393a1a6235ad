/*
 * Turns a selected date in milliseconds into a LiveData of that whole local day's videos for the
 * view model's camera, passing the query result through CameraVideoMapper; with no camera header
 * set it gives a LiveData of an empty list.
 */
package io.mirilin.dalretia.ui.main.device.detail.cam.viewmodel

import androidx.lifecycle.map
import androidx.lifecycle.liveData
import app.orientation.CameraVideoMapper as VideoListMapper
import java.util.Calendar

class DateVideosMapper(private val viewModel: CameraDetailViewModel) : (Any) -> Any? {
    override fun invoke(dateInMillis: Any): Any? {
        // Any argument other than a Long throws here.
        val selectedDateInMillis = dateInMillis as Long

        val deviceCamera = viewModel.cameraInfo.value
            ?: return liveData<List<Any>> { emit(emptyList()) }

        val calendar = Calendar.getInstance()

        calendar.timeInMillis = selectedDateInMillis
        // Zeroing the time fields moves any moment to local midnight, so 14:30 queries
        // 00:00:00.000 through 23:59:59.999.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val dayStart = calendar.timeInMillis
        calendar.add(Calendar.DATE, 1)
        calendar.add(Calendar.MILLISECOND, -1)
        val dayEnd = calendar.timeInMillis

        val useCase = viewModel.cameraPlaybackUseCase
        val LiveData = useCase.queryVideos(
            deviceCamera.gatewayId,
            deviceCamera.deviceId,
            dayStart,
            dayEnd,
        )
        return LiveData.map(VideoListMapper(viewModel, 0))
    }
}
