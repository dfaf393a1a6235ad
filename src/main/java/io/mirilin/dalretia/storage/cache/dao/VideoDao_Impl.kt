/*
 * Runs the video table's queries for VideoDao on a RoomDatabase. Inserts go through the shared
 * insert adapter. Lookups and removals by device run as prebuilt actions, and clearing prepares a
 * DELETE directly. Every write runs on a writable connection inside a transaction. updateVideos
 * reuses the superclass logic inside one transaction, so its removals and inserts for a device
 * commit together.
 */
package io.mirilin.dalretia.storage.cache.dao

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.query.ContentVideoAccountInsertAdapter
import app.storage.query.SqlStatementAction
import app.storage.query.VideoRecordWriter
import io.mirilin.dalretia.storage.cache.data.VideoInfo
import io.mirilin.product.dalretia.services.device.model.v1.video.NDVideo
import kotlin.reflect.KClass

/**
 * Room-style DAO of the video table.
 */
@Suppress("LocalVariableName")
class VideoDao_Impl(
    __db: RoomDatabase,
) : VideoDao() {
    val __db: RoomDatabase = __db

    // Action 2 writes the video table.
    val insertAdapter: ContentVideoAccountInsertAdapter = ContentVideoAccountInsertAdapter(this, 2)

    /**
     * The whole list is written in one transaction, so a failure partway leaves none of the videos
     * stored.
     */
    override suspend fun insertVideos(videos: List<VideoInfo>): List<Long> =
        performSuspending(__db, false, true) { _connection ->
            insertAdapter.insertAndReturnIdsList(_connection, videos)
        }

    // The video table's own queries (host_uuid, camera_uuid, video_id), as the tree's query
    // actions hold them.
    @Suppress("UNCHECKED_CAST")
    override suspend fun getVideoIds(deviceId: String, deviceUuid: String): List<String> =
        performSuspending(__db, true, false, SqlStatementAction(2, deviceId, deviceUuid)) as List<String>

    /**
     * Runs as a writable transaction that is keyed on the device id and UUID.
     */
    override suspend fun removeVideos(deviceId: String, deviceUuid: String) {
        performSuspending(__db, false, true, SqlStatementAction(1, deviceId, deviceUuid))
    }

    /**
     * Narrows the removal to one video_id under the given device id and UUID.
     */
    override suspend fun removeVideo(deviceId: String, deviceUuid: String, videoId: String) {
        performSuspending(__db, false, true, VideoRecordWriter(deviceId, deviceUuid, videoId, 0))
    }

    override suspend fun clear() {
        // Has no WHERE clause, so it deletes every row in the video table, for all devices.
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM video")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun updateVideos(deviceId: String, deviceUuid: String, videos: List<NDVideo>): Unit =
        performInTransactionSuspending(__db) {
            // The superclass updateVideos runs inside this transaction, so its steps are applied
            // as one unit.
            super@VideoDao_Impl.updateVideos(deviceId, deviceUuid, videos)
        }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
