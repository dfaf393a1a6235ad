/*
 * Room access to cached videos grouped per device by deviceId and deviceUuid. updateVideos syncs
 * one device's videos inside a single transaction. An empty list deletes all of that device's
 * rows. Otherwise it maps each NDVideo to a VideoInfo, deletes rows by videoId depending on the
 * ids already stored, and then inserts the whole mapped list.
 */
package io.mirilin.dalretia.storage.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import io.mirilin.dalretia.storage.cache.data.VideoInfo
import io.mirilin.product.dalretia.services.device.model.v1.video.NDVideo

@Dao
abstract class VideoDao {
    @Insert
    abstract suspend fun insertVideos(videos: List<VideoInfo>) : List<Long>

    @Query("SELECT videoId FROM video WHERE deviceUuid=:deviceUuid AND deviceId=:deviceId")
    abstract suspend fun getVideoIds(deviceId: String, deviceUuid: String): List<String>

    @Query("DELETE FROM video WHERE deviceUuid=:deviceUuid AND deviceId=:deviceId")
    abstract suspend fun removeVideos(deviceId: String, deviceUuid: String)

    @Query("DELETE FROM video WHERE deviceUuid=:deviceUuid AND deviceId=:deviceId AND videoId=:videoId")
    abstract suspend fun removeVideo(deviceId: String, deviceUuid: String, videoId: String)

    @Query("DELETE FROM video")
    abstract suspend fun clear()

    @Transaction
    open suspend fun updateVideos(deviceId: String, deviceUuid: String, videos: List<NDVideo>) {
        // An empty server list clears the device instead of inserting nothing.
        if (videos.isEmpty()) {
            removeVideos(deviceId, deviceUuid)
        } else {
            val videoInfos = videos.map {
                VideoInfo(
                    deviceId,
                    deviceUuid,
                    it.id,
                    it.videoUrl,
                    it.thumbnailUrl,
                    it.uploadAt,
                    it.linkWith.uuid,
                    it.linkWith.model,
                    it.linkWith.name
                )
            }
            // Stored ids are read inside the same transaction as the deletes and inserts.
            val existVideoIds = getVideoIds(deviceId, deviceUuid)
            for (videoInfo in videoInfos.filter { !existVideoIds.contains(it.videoId) }) {
                removeVideo(deviceId, deviceUuid, videoInfo.videoId)
            }
            insertVideos(videoInfos)
        }
    }
}
