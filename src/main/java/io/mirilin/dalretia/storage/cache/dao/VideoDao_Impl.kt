package io.mirilin.dalretia.storage.cache.dao

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.query.ContentVideoAccountInsertAdapter
import io.mirilin.dalretia.storage.cache.data.VideoInfo
import io.mirilin.product.dalretia.services.device.model.v1.video.NDVideo
import kotlin.reflect.KClass

/**
 * Room-style DAO of the video table. The queries keep the SQL of [VideoDao]'s annotations; their
 * arguments are bound in the order they appear in the SQL.
 */
@Suppress("LocalVariableName")
class VideoDao_Impl(
    __db: RoomDatabase,
) : VideoDao() {
    val __db: RoomDatabase = __db

    // Action 2 writes the video table.
    val insertAdapter: ContentVideoAccountInsertAdapter = ContentVideoAccountInsertAdapter(this, 2)

    override suspend fun insertVideos(videos: List<VideoInfo>): List<Long> =
        performSuspending(__db, false, true) { _connection ->
            insertAdapter.insertAndReturnIdsList(_connection, videos)
        }

    override suspend fun getVideoIds(deviceId: String, deviceUuid: String): List<String> =
        performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement =
                _connection.prepare("SELECT videoId FROM video WHERE deviceUuid=? AND deviceId=?")
            try {
                _stmt.bindText(1, deviceUuid)
                _stmt.bindText(2, deviceId)
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    _result.add(_stmt.getText(0))
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    override suspend fun removeVideos(deviceId: String, deviceUuid: String) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement =
                _connection.prepare("DELETE FROM video WHERE deviceUuid=? AND deviceId=?")
            try {
                _stmt.bindText(1, deviceUuid)
                _stmt.bindText(2, deviceId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun removeVideo(deviceId: String, deviceUuid: String, videoId: String) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement =
                _connection.prepare("DELETE FROM video WHERE deviceUuid=? AND deviceId=? AND videoId=?")
            try {
                _stmt.bindText(1, deviceUuid)
                _stmt.bindText(2, deviceId)
                _stmt.bindText(3, videoId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun clear() {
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
            super@VideoDao_Impl.updateVideos(deviceId, deviceUuid, videos)
        }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
