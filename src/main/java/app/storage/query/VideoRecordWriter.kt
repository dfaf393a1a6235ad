/*
 * Runs one of two single-statement writes on a connection passed in as Any?, chosen by mode. mode
 * 0 deletes a video row, and any other mode updates an accessory row. The three string fields take
 * different roles depending on the mode.
 */
package app.storage.query

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * firstArg, secondArg and thirdArg are bound in that order to the three placeholders of the chosen
 * SQL. Swapping their order at the call site targets other rows.
 */
class VideoRecordWriter(
    val firstArg: String,
    val secondArg: String,
    val thirdArg: String,
    val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(connection: Any?): Unit {
        when (mode) {
            0 -> {
                // Mode 0: delete one video of a camera on a host
                val hostUuid = firstArg

                val cameraUuid = secondArg

                val videoId = thirdArg

                val _sql: String =
                    "DELETE FROM video WHERE host_uuid = ? AND camera_uuid = ? AND video_id = ?"

                val _stmt: SQLiteStatement = (connection as SQLiteConnection).prepare(_sql)

                try {
                    var _argIndex = 1

                    _stmt.bindText(_argIndex, hostUuid)

                    _argIndex = 2

                    _stmt.bindText(_argIndex, cameraUuid)

                    _argIndex = 3

                    _stmt.bindText(_argIndex, videoId)

                    // A single step runs the DELETE. If no row matches, nothing is removed and no
                    // error is raised.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }

            else -> {
                // Other modes: store the latest info of an accessory
                val latestInfo = firstArg

                val uuid = secondArg

                val hostUuid = thirdArg

                val _sql: String =
                    "UPDATE accessory SET latest_info = ? WHERE uuid = ? AND host_uuid = ?"

                val _stmt: SQLiteStatement = (connection as SQLiteConnection).prepare(_sql)

                try {
                    var _argIndex = 1

                    _stmt.bindText(_argIndex, latestInfo)

                    _argIndex = 2

                    _stmt.bindText(_argIndex, uuid)

                    _argIndex = 3

                    _stmt.bindText(_argIndex, hostUuid)

                    _stmt.step()
                } finally {
                    // The statement is closed in finally on both paths, even when step throws.
                    _stmt.close()
                }
            }
        }
    }
}
