package app.camera

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.dalretia.data.repository.RepositoryDataSource
import io.mirilin.dalretia.data.repository.emitVideos
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.video.NDVideos

/**
 * The camera's recorded videos, fetched through the data source's device service.
 */
class CameraPlaybackRepository(val dataSource: RepositoryDataSource) {

    fun getVideos(deviceUuid: String): LiveData<NDDalretiaResponse<NDVideos>> = liveData {
        emitVideos(dataSource, deviceUuid, this)
    }
}
