/*
 * Caches one device's video list for an owner. The network call comes from emitVideos, given the
 * cache holder and device ID. The returned videos are written through updateVideos under the owner
 * and device IDs. The stored list is observed with an invalidation-tracker LiveData that reruns
 * VideoQuery when the video table changes. shouldFetch requests a fetch every time.
 */
package io.mirilin.dalretia.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.cache.DeviceCacheHolder
import app.storage.query.VideoQuery
import io.mirilin.dalretia.data.NetworkBoundResource
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.video.NDVideos

class VideoListResource(
    private val cacheHolder: DeviceCacheHolder,
    private val ownerId: String,
    private val deviceId: String
):NetworkBoundResource<Any, Any>(){

    @Suppress("UNCHECKED_CAST")
    override fun createCall(): LiveData<NDDalretiaResponse<Any>> {
        // The block passes its scope to emitVideos, which emits the response; the cast changes
        // only the static type.
        return liveData<NDDalretiaResponse<NDVideos>> { emitVideos(cacheHolder, deviceId, this) } as LiveData<NDDalretiaResponse<Any>>
    }

    // Every cached video of the device: the upload range spans all times.
    @Suppress("UNCHECKED_CAST")
    override fun loadFromDb(): LiveData<Any> {
        // Only changes to the video table trigger a rerun, and false keeps the query outside a
        // transaction.
        return cacheHolder.database.invalidationTracker.createLiveData(arrayOf("video"), false,
            VideoQuery(ownerId, deviceId, 0L, Long.MAX_VALUE, cacheHolder.database.getVideosDao())) as LiveData<Any>
    }

    override suspend fun saveCallResult(item: Any) {
        // The item must be NDVideos, or the cast throws; only its videos list is handed to the
        // DAO.
        cacheHolder.database.getVideosDao().updateVideos(ownerId,deviceId,(item as NDVideos).videos)
    }

    override fun shouldFetch(data: Any?): Boolean {
        // Stored videos never suppress a fetch.
        return true
    }

}
