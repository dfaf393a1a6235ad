package cameradetail

import androidx.lifecycle.LiveData
import app.orientation.CameraVideoMapper
import app.orientation.InitInfo
import io.mirilin.dalretia.ui.main.device.detail.cam.viewmodel.CameraDetailViewModel

/**
 * The selected day's transform for switchMap: the camera's video list load, as
 * [CameraVideoMapper] of the same kind gives it.
 */
class DayTransform(private val viewModel: CameraDetailViewModel, private val kind: Int) : (InitInfo) -> LiveData<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(info: InitInfo): LiveData<Any?> = CameraVideoMapper(viewModel, kind).invoke(info) as LiveData<Any?>
}
