/*
 * Runs one of two fixed reads against the video table and returns the result. Which read runs is
 * fixed when the object is built: the four-argument constructor selects the count, and the
 * five-argument one selects the row list. invoke takes the connection as Any?, casts it to
 * SQLiteConnection, and prepares the SQL. It then binds the same four filters in the same order,
 * steps through the rows and closes the statement. Because it is a Function1, it can be passed to
 * any code that calls it later with an open connection.
 */
package app.storage.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.mirilin.dalretia.storage.cache.dao.VideoDao
import io.mirilin.dalretia.storage.cache.data.VideoInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * mode 0 returns an Int count, and any other mode returns a List of VideoInfo. uuId is bound to
 * host_uuid and uuid to camera_uuid. The two public constructors take these values in different
 * orders, so callers must match the order of the overload they use.
 */
class VideoQuery private constructor(
    val mode: Int,
    val uuId: String,
    val uuid: String,
    val uploadFrom: Long,
    val uploadTo: Long
) : Function1<Any?, Any?> {

    // Counts the videos in the upload range
    constructor(uploadFrom: Long, uploadTo: Long, uuId: String, uuid: String) :
        this(0, uuId, uuid, uploadFrom, uploadTo)

    // Lists the videos in the upload range, newest first
    constructor(uuId: String, uuid: String, uploadFrom: Long, uploadTo: Long, dao: VideoDao) :
        this(1, uuId, uuid, uploadFrom, uploadTo)

    /**
     * A connection that is not a SQLiteConnection makes the cast throw ClassCastException before
     * anything is prepared.
     */
    override fun invoke(con: Any?): Any = when (mode) {
        0 -> {
            val _sql: String =
                "SELECT COUNT(*) FROM video WHERE host_uuid = ? AND camera_uuid = ? AND upload_at BETWEEN ? AND ?"
            val _stmt: SQLiteStatement = (con as SQLiteConnection).prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, uuId)
                _argIndex = 2
                _stmt.bindText(_argIndex, uuid)
                _argIndex = 3
                // BETWEEN is inclusive at both ends. With uploadFrom 100 and uploadTo 200, rows
                // with upload_at 100 and 200 are both counted.
                _stmt.bindLong(_argIndex, uploadFrom)
                _argIndex = 4
                _stmt.bindLong(_argIndex, uploadTo)
                val _result: Int = if (_stmt.step()) {
                    // COUNT(*) yields one row even when nothing matches, so the first step gives 0
                    // in that case. toInt keeps only the low 32 bits of the count.
                    _stmt.getLong(0).toInt()
                } else {
                    0
                }
                _result
            } finally {
                // The statement is closed in finally, so it is released even if binding or
                // stepping throws.
                _stmt.close()
            }
        }

        else -> {
            val _sql: String =
                "SELECT * FROM video WHERE host_uuid = ? AND camera_uuid = ? AND upload_at BETWEEN ? AND ? ORDER BY upload_at DESC"
            val _stmt: SQLiteStatement = (con as SQLiteConnection).prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, uuId)
                _argIndex = 2
                _stmt.bindText(_argIndex, uuid)
                _argIndex = 3
                _stmt.bindLong(_argIndex, uploadFrom)
                _argIndex = 4
                _stmt.bindLong(_argIndex, uploadTo)
                // Column positions are looked up once, before the loop, and reused for every row.
                // A missing column throws instead of reading the wrong field.
                val _columnIndexOfHostUUID: Int =
                    getColumnIndexOrThrow(_stmt, "host_uuid")
                val _columnIndexOfCameraUUId: Int =
                    getColumnIndexOrThrow(_stmt, "camera_uuid")
                val _columnIndexOfVideoID: Int =
                    getColumnIndexOrThrow(_stmt, "video_id")
                val _columnIndexOfVideoUrl: Int =
                    getColumnIndexOrThrow(_stmt, "video_url")
                val _columnIndexOfThumbUrl: Int =
                    getColumnIndexOrThrow(_stmt, "thumbnail_url")
                val _columnIndexOfUploadedTime: Int =
                    getColumnIndexOrThrow(_stmt, "upload_at")
                val _columnIndexOfTriggerDeviceUUId: Int =
                    getColumnIndexOrThrow(_stmt, "trigger_device_uuid")
                val _columnIndexOfTriggerDeviceModel: Int =
                    getColumnIndexOrThrow(_stmt, "trigger_device_model")
                val _columnIndexOfTriggerDeviceName: Int =
                    getColumnIndexOrThrow(_stmt, "trigger_device_name")
                val _result: MutableList<VideoInfo> = mutableListOf()
                while (_stmt.step()) {
                    val _item: VideoInfo
                    // Only video_url and thumbnail_url are checked for SQL NULL; the other text
                    // columns are read as non-null strings.
                    val _tmpHostUUID: String = _stmt.getText(_columnIndexOfHostUUID)
                    val _tmpCameraUUId: String = _stmt.getText(_columnIndexOfCameraUUId)
                    val _tmpVideoID: String = _stmt.getText(_columnIndexOfVideoID)
                    val _tmpVideoUrl: String?
                    if (_stmt.isNull(_columnIndexOfVideoUrl)) {
                        _tmpVideoUrl = null
                    } else {
                        _tmpVideoUrl = _stmt.getText(_columnIndexOfVideoUrl)
                    }
                    val _tmpThumbUrl: String?
                    if (_stmt.isNull(_columnIndexOfThumbUrl)) {
                        _tmpThumbUrl = null
                    } else {
                        _tmpThumbUrl = _stmt.getText(_columnIndexOfThumbUrl)
                    }
                    val _tmpUploadedTime: Long = _stmt.getLong(_columnIndexOfUploadedTime)
                    val _tmpTriggerDeviceUUId: String = _stmt.getText(_columnIndexOfTriggerDeviceUUId)
                    val _tmp: String = _stmt.getText(_columnIndexOfTriggerDeviceModel)
                    // valueOf throws IllegalArgumentException if the stored text is not exactly
                    // the name of an NDDeviceModel constant, and that aborts the whole list.
                    val _tmpTriggerDeviceModel: NDDeviceModel = NDDeviceModel.valueOf(_tmp)
                    val _tmpTriggerDeviceName: String = _stmt.getText(_columnIndexOfTriggerDeviceName)
                    // The arguments are positional and must follow the order of the VideoInfo
                    // constructor.
                    _item = VideoInfo(_tmpHostUUID,_tmpCameraUUId,_tmpVideoID,_tmpVideoUrl,_tmpThumbUrl,_tmpUploadedTime,_tmpTriggerDeviceUUId,_tmpTriggerDeviceModel,_tmpTriggerDeviceName)
                    _result.add(_item)
                }
                // When no row falls in the range, an empty list is returned, not null.
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
