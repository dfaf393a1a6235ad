/*
 * Maps an integer kind to one fixed database operation and runs it each time the object is invoked
 * with one parameter. For most kinds the stored argument string is bound as the only text
 * parameter of a prepared statement on the SQLiteConnection passed in. Kind 5 takes a
 * SupportSQLiteDatabase, kind 24 takes a String, and any unknown kind takes an IntRange. Each
 * prepared statement is closed in a finally block, so a call prepares, steps and releases its own
 * statement and nothing is shared between calls. Reads map rows to cache or entity objects and
 * return null, a list or a Boolean; writes return Unit.
 */
package app.storage.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.AppUtils
import io.mirilin.dalretia.storage.cache.dao.VideoDao_Impl
import io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo
import io.mirilin.dalretia.storage.cache.data.HomePostCacheInfo
import io.mirilin.dalretia.storage.cache.data.VideoInfo
import io.mirilin.dalretia.storage.db.data.EcButton
import io.mirilin.dalretia.storage.db.data.PwdChannelInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

// Runs the database statement selected by [kind], bound to [argument].
class DbQueryAction : Function1<Any?, Any?> {

    /**
     * Chooses the branch of invoke. Values 0 through 24 each name one fixed operation, and any
     * other value, including a negative one, falls through to the range-slicing branch. Because it
     * is fixed at construction, one instance always performs the same operation.
     */
    @JvmField
    val kind: Int
    /**
     * Used in four ways: as the bound key for the statement kinds, as raw SQL for kind 5, as the
     * fallback string for kind 24, and as the string to slice for any unknown kind.
     */
    @JvmField
    val argument: String

    /**
     * Takes the argument first and the kind second, the reverse of the field order; both are
     * stored unchanged.
     */
    constructor(argument: String, kind: Int) {
        this.kind = kind
        this.argument = argument
    }

    /**
     * Selects kind 4, the per-camera video listing, so argument is read as a camera uuid. The dao
     * parameter only picks this overload and is not stored.
     */
    constructor(argument: String, dao: VideoDao_Impl) : this(argument, 4)

    /**
     * Casts p1 to the type the chosen kind needs, and a mismatched type throws ClassCastException
     * before any statement is prepared. Write branches leave Unit as the value of the when
     * expression, while read branches return early with their mapped result.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Reads at most one device card row: the first row whose uuid equals argument, or
                // null when none matches.
                val query = "SELECT * from device_card_cache WHERE uuid = ?"
                val database = p1 as SQLiteConnection
                val statement = database.prepare(query)
                try {

                    statement.bindText(1, argument)

                    // Column positions are looked up by name rather than assumed from SELECT *, so
                    // a reordered table still maps correctly. A missing column throws here, before
                    // any row is read.
                    val columnUUID = getColumnIndexOrThrow(
                        statement,
                        "uuid"
                    )
                    val columnCacheData = getColumnIndexOrThrow(
                        statement,
                        "cache_data"
                    )

                    var _result: DeviceCardCacheInfo? = null
                    // step returns false when no row matched, which leaves _result null. If
                    // several rows match, only the first is read.
                    if (statement.step()) {
                        val _tmpUUID: String
                        _tmpUUID = statement.getText(columnUUID)
                        val _tmpCacheData: String?
                        if (statement.isNull(columnCacheData)) {
                            _tmpCacheData = null
                        } else {
                            _tmpCacheData = statement.getText(columnCacheData)
                        }
                        _result = DeviceCardCacheInfo(_tmpUUID, _tmpCacheData)
                    }
                    return _result
                } finally {
                    // Closing in finally releases the prepared statement even when binding, column
                    // lookup or reading throws.
                    statement.close()
                }
            }
            1 -> {
                // Follows the same pattern as kind 0 for the home post cache: one row keyed by
                // postId, or null.
                val query = "SELECT * FROM home_post_cache WHERE postId = ?"
                val database = p1 as SQLiteConnection
                val statement = database.prepare(query)
                try {

                    statement.bindText(1, argument)

                    val columnPostId = getColumnIndexOrThrow(
                        statement,
                        "postId"
                    )
                    val columnCacheData = getColumnIndexOrThrow(
                        statement,
                        "cache_data"
                    )

                    return if (statement.step()) {

                        val postId = statement.getText(columnPostId)

                        val cacheData: String?
                        if (statement.isNull(columnCacheData)) {
                            cacheData = null
                        } else {
                            cacheData = statement.getText(columnCacheData)
                        }

                        // postId is read without a null check and cache_data with one, matching
                        // the device card mapping.
                        HomePostCacheInfo(
                            postId,
                            cacheData,
                        )
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            2 -> {
                // Deletes every video row for the camera uuid in argument. step runs the statement
                // once, and its Boolean is ignored because a DELETE produces no rows.
                val query = "DELETE FROM video WHERE camera_uuid = ?"
                val database = p1 as SQLiteConnection
                val statement = database.prepare(query)
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            3 -> {
                // Works like kind 2 but is keyed on host_uuid, so all videos under one host are
                // removed.
                val sql = "DELETE FROM video WHERE host_uuid = ?"
                val database = p1 as SQLiteConnection
                val statement = database.prepare(sql)
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            4 -> {
                val camera_uuid = argument
                return run {
                    // Lists videos newest first, so a row with upload_at 200 comes before one with
                    // 100. No match yields an empty list, never null.
                    val _sql: String = "SELECT * FROM video WHERE camera_uuid = ? ORDER BY upload_at DESC"
                    val _stmt: SQLiteStatement =
                        (p1 as SQLiteConnection).prepare(_sql)
                    try {
                        var _argIndex = 1
                        _stmt.bindText(_argIndex, camera_uuid)
                        val _cursorIndexOfHostUuid: Int =
                            getColumnIndexOrThrow(_stmt, "host_uuid")
                        val _cursorIndexOfCameraUuid: Int =
                            getColumnIndexOrThrow(_stmt, "camera_uuid")
                        val _cursorIndexOfVideoId: Int =
                            getColumnIndexOrThrow(_stmt, "video_id")
                        val _cursorIndexOfVideoUrl: Int =
                            getColumnIndexOrThrow(_stmt, "video_url")
                        val _cursorIndexOfThumbnailUrl: Int =
                            getColumnIndexOrThrow(_stmt, "thumbnail_url")
                        val _cursorIndexOfUploadAt: Int =
                            getColumnIndexOrThrow(_stmt, "upload_at")
                        val _cursorIndexOfTriggerDeviceUuid: Int =
                            getColumnIndexOrThrow(_stmt, "trigger_device_uuid")
                        val _cursorIndexOfTriggerDeviceModel: Int =
                            getColumnIndexOrThrow(_stmt, "trigger_device_model")
                        val _cursorIndexOfTriggerDeviceName: Int =
                            getColumnIndexOrThrow(_stmt, "trigger_device_name")
                        val _result: MutableList<VideoInfo> = mutableListOf()
                        // Each step advances one row until the result set ends, and each row
                        // becomes one VideoInfo appended in query order.
                        while (_stmt.step()) {
                            val _item: VideoInfo
                            val _tmpHostUuid: String
                            _tmpHostUuid = _stmt.getText(_cursorIndexOfHostUuid)
                            val _tmpCameraUuid: String
                            _tmpCameraUuid = _stmt.getText(_cursorIndexOfCameraUuid)
                            val _tmpVideoId: String
                            _tmpVideoId = _stmt.getText(_cursorIndexOfVideoId)
                            // Only video_url and thumbnail_url are nullable and checked with
                            // isNull; the other text columns are read as non-null.
                            val _tmpVideoUrl: String?
                            if (_stmt.isNull(_cursorIndexOfVideoUrl)) {
                                _tmpVideoUrl = null
                            } else {
                                _tmpVideoUrl = _stmt.getText(_cursorIndexOfVideoUrl)
                            }
                            val _tmpThumbnailUrl: String?
                            if (_stmt.isNull(_cursorIndexOfThumbnailUrl)) {
                                _tmpThumbnailUrl = null
                            } else {
                                _tmpThumbnailUrl = _stmt.getText(_cursorIndexOfThumbnailUrl)
                            }
                            val _tmpUploadAt: Long
                            _tmpUploadAt = _stmt.getLong(_cursorIndexOfUploadAt)
                            val _tmpTriggerDeviceUuid: String
                            _tmpTriggerDeviceUuid = _stmt.getText(_cursorIndexOfTriggerDeviceUuid)
                            val _tmpTriggerDeviceModel: NDDeviceModel
                            // The stored text must equal an NDDeviceModel constant name exactly.
                            // Any other text makes valueOf throw IllegalArgumentException, which
                            // aborts the whole listing after the statement is closed.
                            _tmpTriggerDeviceModel = NDDeviceModel.valueOf(
                                _stmt.getText(
                                    _cursorIndexOfTriggerDeviceModel
                                )
                            )
                            val _tmpTriggerDeviceName: String
                            _tmpTriggerDeviceName = _stmt.getText(_cursorIndexOfTriggerDeviceName)
                            _item = VideoInfo(
                                _tmpHostUuid,
                                _tmpCameraUuid,
                                _tmpVideoId,
                                _tmpVideoUrl,
                                _tmpThumbnailUrl,
                                _tmpUploadAt,
                                _tmpTriggerDeviceUuid,
                                _tmpTriggerDeviceModel,
                                _tmpTriggerDeviceName
                            )
                            _result.add(_item)
                        }
                        // The list becomes the value of run and is returned once finally has
                        // closed the statement.
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }
            // Runs argument itself as SQL on a SupportSQLiteDatabase; this is the only kind that
            // takes that type. execSQL returns Unit, which becomes the result.
            5 -> {
                (p1 as SupportSQLiteDatabase).execSQL(argument)
            }
            6 -> {
                // Changes only account rows whose id equals argument. If none match, nothing is
                // changed and Unit is still returned.
                val query = "UPDATE account SET oauth_token = '', refresh_token = '' WHERE id = ?"
                val database = p1 as SQLiteConnection
                val statement = database.prepare(query)
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            7 -> {
                // Removes the account row whose id equals argument.
                val query = "DELETE FROM account WHERE id = ?"
                val database = p1 as SQLiteConnection
                val statement = database.prepare(query)
                try {
                    statement.bindText(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            8 -> {
                val query = "UPDATE account SET accessory_hint = ? WHERE id = ?"
                val database = p1 as SQLiteConnection
                val statement = database.prepare(query)
                try {
                    // Placeholders are bound in order: index 1 is the new accessory_hint value,
                    // fixed at 0, and index 2 is the account id from argument.
                    statement.bindLong(1, (0L).toLong())
                    statement.bindText(2, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            9 -> {
                // Works like kind 8 for gateway_hint: writes 0 to the account whose id equals
                // argument.
                val _sql: String = "UPDATE account SET gateway_hint = ? WHERE id = ?"
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, (0L).toLong())
                    _argIndex = 2
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            10 -> {
                // Deletes the accessory whose uuid equals argument.
                val _sql: String = "DELETE FROM accessory WHERE uuid = ?"
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            11 -> {
                // Deletes all accessories whose host_uuid equals argument, rather than a single
                // one by uuid as kind 10 does.
                val _sql: String = "DELETE FROM accessory WHERE host_uuid = ?"
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            12 -> {
                // Deletes the gateway whose uuid equals argument.
                val _sql: String = "DELETE FROM gateway WHERE uuid = ?"
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            13 -> {
                // Deletes all ec_buttons rows belonging to the host uuid in argument.
                val _sql: String = "DELETE FROM ec_buttons WHERE host_uuid = ?"
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            14 -> {
                val uuid = argument
                return run {
                    // Although the query filters on uuid, results are collected into a list: no
                    // match gives an empty list, and several matches give all of them. The query
                    // has no ORDER BY, so it does not fix their order.
                    val _sql: String = "SELECT * FROM ec_buttons WHERE uuid = ?"
                    val _stmt: SQLiteStatement =
                        (p1 as SQLiteConnection).prepare(_sql)
                    try {
                        var _argIndex = 1
                        _stmt.bindText(_argIndex, uuid)
                        // All four columns are read with getText and no null checks.
                        val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                        val _cursorIndexOfHostUuid: Int =
                            getColumnIndexOrThrow(_stmt, "host_uuid")
                        val _cursorIndexOfEcButtonName: Int =
                            getColumnIndexOrThrow(_stmt, "ec_button_name")
                        val _cursorIndexOfEcButtonId: Int =
                            getColumnIndexOrThrow(_stmt, "ec_button_id")
                        val _result: MutableList<EcButton> = mutableListOf()
                        while (_stmt.step()) {
                            val _item: EcButton
                            val _tmpUuid: String
                            _tmpUuid = _stmt.getText(_cursorIndexOfUuid)
                            val _tmpHostUuid: String
                            _tmpHostUuid = _stmt.getText(_cursorIndexOfHostUuid)
                            val _tmpEcButtonName: String
                            _tmpEcButtonName = _stmt.getText(_cursorIndexOfEcButtonName)
                            val _tmpEcButtonId: String
                            _tmpEcButtonId = _stmt.getText(_cursorIndexOfEcButtonId)
                            _item = EcButton(
                                _tmpUuid,
                                _tmpHostUuid,
                                _tmpEcButtonName,
                                _tmpEcButtonId
                            )
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }
            15 -> {
                val uuid = argument
                return run {
                    // EXISTS always yields exactly one row holding 1 or 0, so the result is true
                    // when at least one ec_buttons row has this uuid.
                    val _sql: String =
                        "SELECT EXISTS (SELECT 1 FROM ec_buttons WHERE uuid = ?)"
                    val _stmt: SQLiteStatement =
                        (p1 as SQLiteConnection).prepare(_sql)
                    // getLong(0) reads the single EXISTS column, and any non-zero value counts as
                    // true. The false branch applies only if step finds no row at all.
                    try {
                        var _argIndex = 1
                        _stmt.bindText(_argIndex, uuid)
                        (if (_stmt.step()) _stmt.getLong(0).toInt() != 0 else false)
                    } finally {
                        _stmt.close()
                    }
                }
            }
            16 -> {
                // Deletes all events recorded for the gateway uuid in argument.
                val _sql: String = "DELETE from event WHERE gateway_uuid = ? "
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            17 -> {
                // Deletes all events recorded for the device uuid in argument.
                val _sql: String = "DELETE from event WHERE device_uuid = ? "
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            18 -> {
                // Marks every event of the device as read by setting is_read to 1. Rows already
                // read are rewritten with the same value.
                val _sql: String =
                    "UPDATE event SET is_read = 1 WHERE device_uuid = ?"
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            19 -> {
                // Deletes the power history of every entry under the host uuid in argument.
                val _sql: String = "DELETE FROM power_history WHERE host_uuid = ?"
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            20 -> {
                // Deletes power history rows whose own uuid equals argument.
                val _sql: String = "DELETE FROM power_history WHERE uuid = ?"
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            21 -> {
                // Deletes all pwd_channels rows for the device uuid in argument.
                val _sql: String = "DELETE FROM pwd_channels WHERE device_uuid = ?"
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            22 -> {
                val uuid = argument
                return run {
                    // The CAST sorts channel_number numerically even though it is read as text, so
                    // "2" comes before "10"; plain text ordering would put "10" first.
                    val _sql: String =
                        "SELECT * FROM pwd_channels WHERE device_uuid = ? ORDER BY CAST(channel_number AS INTEGER)"
                    val _stmt: SQLiteStatement =
                        (p1 as SQLiteConnection).prepare(_sql)
                    try {
                        var _argIndex = 1
                        _stmt.bindText(_argIndex, uuid)
                        val _cursorIndexOfDeviceUuid: Int =
                            getColumnIndexOrThrow(_stmt, "device_uuid")
                        val _cursorIndexOfChannelId: Int =
                            getColumnIndexOrThrow(_stmt, "channel_id")
                        val _cursorIndexOfChannelCategory: Int =
                            getColumnIndexOrThrow(_stmt, "channel_category")
                        val _cursorIndexOfChannelNumber: Int =
                            getColumnIndexOrThrow(_stmt, "channel_number")
                        val _cursorIndexOfChannelName: Int =
                            getColumnIndexOrThrow(_stmt, "channel_name")
                        val _result: MutableList<PwdChannelInfo> = mutableListOf()
                        while (_stmt.step()) {
                            val _item: PwdChannelInfo
                            val _tmpDeviceUuid: String
                            _tmpDeviceUuid = _stmt.getText(_cursorIndexOfDeviceUuid)
                            val _tmpChannelId: Int
                            // channel_id is read as a 64-bit value and narrowed with toInt, which
                            // keeps only the low 32 bits.
                            _tmpChannelId = _stmt.getLong(_cursorIndexOfChannelId).toInt()
                            val _tmpChannelCategory: String
                            _tmpChannelCategory = _stmt.getText(_cursorIndexOfChannelCategory)
                            val _tmpChannelNumber: String
                            _tmpChannelNumber = _stmt.getText(_cursorIndexOfChannelNumber)
                            // channel_name is the only nullable column in this mapping.
                            val _tmpChannelName: String?
                            if (_stmt.isNull(_cursorIndexOfChannelName)) {
                                _tmpChannelName = null
                            } else {
                                _tmpChannelName = _stmt.getText(_cursorIndexOfChannelName)
                            }
                            _item = PwdChannelInfo(
                                _tmpDeviceUuid,
                                _tmpChannelId,
                                _tmpChannelCategory,
                                _tmpChannelNumber,
                                _tmpChannelName
                            )
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }
            // Runs the same query and row mapping as kind 22 and returns the device's channels in
            // numeric channel order.
            23 -> {
                val uuid = argument
                return run {
                    val _sql: String =
                        "SELECT * FROM pwd_channels WHERE device_uuid = ? ORDER BY CAST(channel_number AS INTEGER)"
                    val _stmt: SQLiteStatement =
                        (p1 as SQLiteConnection).prepare(_sql)
                    try {
                        var _argIndex = 1
                        _stmt.bindText(_argIndex, uuid)
                        val _cursorIndexOfDeviceUuid: Int =
                            getColumnIndexOrThrow(_stmt, "device_uuid")
                        val _cursorIndexOfChannelId: Int =
                            getColumnIndexOrThrow(_stmt, "channel_id")
                        val _cursorIndexOfChannelCategory: Int =
                            getColumnIndexOrThrow(_stmt, "channel_category")
                        val _cursorIndexOfChannelNumber: Int =
                            getColumnIndexOrThrow(_stmt, "channel_number")
                        val _cursorIndexOfChannelName: Int =
                            getColumnIndexOrThrow(_stmt, "channel_name")
                        val _result: MutableList<PwdChannelInfo> = mutableListOf()
                        while (_stmt.step()) {
                            val _item: PwdChannelInfo
                            val _tmpDeviceUuid: String
                            _tmpDeviceUuid = _stmt.getText(_cursorIndexOfDeviceUuid)
                            val _tmpChannelId: Int
                            _tmpChannelId = _stmt.getLong(_cursorIndexOfChannelId).toInt()
                            val _tmpChannelCategory: String
                            _tmpChannelCategory = _stmt.getText(_cursorIndexOfChannelCategory)
                            val _tmpChannelNumber: String
                            _tmpChannelNumber = _stmt.getText(_cursorIndexOfChannelNumber)
                            val _tmpChannelName: String?
                            if (_stmt.isNull(_cursorIndexOfChannelName)) {
                                _tmpChannelName = null
                            } else {
                                _tmpChannelName = _stmt.getText(_cursorIndexOfChannelName)
                            }
                            _item = PwdChannelInfo(
                                _tmpDeviceUuid,
                                _tmpChannelId,
                                _tmpChannelCategory,
                                _tmpChannelNumber,
                                _tmpChannelName
                            )
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }
            // For this kind p1 must be a String, and argument serves as its fallback.
            24 -> {
                val input = p1 as String
                // A blank input, one holding only whitespace, is replaced by argument when
                // argument is longer. For example, input "  " with argument "abc" gives "abc",
                // while input "    " keeps its four spaces.
                val acc = if (input.isBlank()) {
                    if (input.length < argument.length) {
                        argument
                    } else {
                        input
                    }
                } else {
                    // A non-blank input is passed to AppUtils.concatTwo with argument first, and
                    // the result returns straight from invoke, so acc is assigned only on the
                    // blank path.
                    return AppUtils.concatTwo(argument, input)
                }
                return acc
            }
            else -> {
                // argument -> substring range
                val input = argument
                // p1 must be an IntRange of character indices with both ends inclusive, so
                // argument "abcdef" with 1..3 gives "bcd". A range reaching past the end of the
                // string throws.
                val range = p1 as IntRange
                input.slice(range)
            }
        }
    }
}
