package app.orientation

import app.cam.list.TextEntry as EmptyItem
import app.cam.list.TextValue as NoticeItem
import app.cam.list.CameraVideoFilter as VideoItem
import app.cache.DeviceCacheHolder
import io.mirilin.dalretia.data.repository.VideoListResource
import io.mirilin.dalretia.storage.cache.data.VideoInfo
import io.mirilin.dalretia.ui.main.device.detail.cam.viewmodel.CameraDetailViewModel

/**
 * When kind is 0, a video list is mapped to rows. Any other kind loads the list for the camera header info.
 */
class CameraVideoMapper(
    val model: CameraDetailViewModel,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val responseList = p1 as List<VideoInfo>
                val result = ArrayList<Any>()
                // The result is never empty. An empty response becomes one NoticeItem while
                // orientation is being detected, otherwise one EmptyItem.
                if (responseList.isEmpty()) {
                    if (model.detectingOrientation) {
                        result.add(NoticeItem(model.placeholderText, 2))
                    } else {
                        result.add(EmptyItem(model.placeholderText, 0))
                    }
                } else {
                    for (info in responseList) {
                        result.add(VideoItem(model.placeholderText, info))
                    }
                }
                return result.toList()
            }
            else -> {
                val data = p1 as CameraHeaderInfo
                // This throws ClassCastException unless the use case's service is a DeviceCacheHolder.
                val service = model.cameraPlaybackUseCase.service as DeviceCacheHolder
                return VideoListResource(service, data.gatewayId, data.deviceId).getResult()
            }
        }
    }
}
