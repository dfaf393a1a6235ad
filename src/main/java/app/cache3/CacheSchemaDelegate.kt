/*
 * Defines the on-disk layout of a Room cache database with ten entity tables and checks an opened
 * file against that layout. Room calls createAllTables to build a fresh file, and dropAllTables to
 * clear the entity tables. It calls onPreMigrate and onPostMigrate around migrations,
 * onValidateSchema to compare the live tables with the expected ones, and onOpen once the
 * connection is ready. The DDL strings in the companion object and the column lists built in
 * onValidateSchema describe the same tables twice. They must be changed together, or validation
 * will reject a database that createAllTables has just built.
 */
package app.cache3

import androidx.room.RoomOpenDelegate
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import io.mirilin.dalretia.storage.cache.CachedDatabase_Impl

/**
 * Passes schema version 1 and two identity hash strings to RoomOpenDelegate. The first hash must
 * be the same text that createAllTables writes into room_master_table, so a change to one of them
 * needs the same change to the other.
 */
class CacheSchemaDelegate(val database: CachedDatabase_Impl) :
    RoomOpenDelegate(1, "45658cf8b165ff7ad60eeb72f6f91421", "e4b9820c4ae9d50080c2262fce1fa63a") {
    /**
     * Runs every CREATE statement on the given connection. Each statement uses IF NOT EXISTS, so a
     * table that is already there is left as it is rather than raising an error. No table declares
     * a foreign key, so the order of these statements does not matter.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL(CREATE_HOME_POST)
        connection.execSQL(CREATE_SEARCH_POST)
        connection.execSQL(CREATE_DEVICE_CARD_CACHE)
        connection.execSQL(CREATE_HOME_POST_CACHE)
        connection.execSQL(CREATE_DEVICE_NET_STATUS_CACHE)
        connection.execSQL(CREATE_VIDEO)
        connection.execSQL(CREATE_GATEWAY_EXCHANGED_KEY)
        connection.execSQL(CREATE_SERVICE)
        connection.execSQL(CREATE_SERVICE_DETAIL)
        connection.execSQL(CREATE_MY_SERVICE)
        // Creates the bookkeeping table before writing to it; the INSERT on the next line would
        // fail if this table did not exist.
        connection.execSQL(CREATE_ROOM_MASTER_TABLE)
        // INSERT OR REPLACE keyed on id 42 keeps a single row. A second run overwrites the stored
        // hash instead of adding a duplicate row or failing on the primary key.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '45658cf8b165ff7ad60eeb72f6f91421')")
    }

    /**
     * Drops the ten entity tables but not room_master_table. Its hash row therefore survives, and
     * the next createAllTables call overwrites it. IF EXISTS lets this run on a file where some
     * tables are already gone.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL(DROP_HOME_POST)
        connection.execSQL(DROP_SEARCH_POST)
        connection.execSQL(DROP_DEVICE_CARD_CACHE)
        connection.execSQL(DROP_HOME_POST_CACHE)
        connection.execSQL(DROP_DEVICE_NET_STATUS_CACHE)
        connection.execSQL(DROP_VIDEO)
        connection.execSQL(DROP_GATEWAY_EXCHANGED_KEY)
        connection.execSQL(DROP_SERVICE)
        connection.execSQL(DROP_SERVICE_DETAIL)
        connection.execSQL(DROP_MY_SERVICE)
    }

    /**
     * Has no extra work after the tables are first created; everything needed happens in
     * createAllTables.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Hands the open connection to the owning database so its invalidation tracker can be set up.
     * Without this step, observers of these tables would not be told when rows change.
     */
    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    /**
     * Has no extra work after a migration has run.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Removes any full-text-search content sync triggers before a migration alters tables. None of
     * the tables declared here is a full-text table.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Checks one table at a time in the same order as createAllTables. For each table it builds
     * the expected TableInfo, reads the live one, and returns a failed result at the first
     * mismatch, so later tables are not checked. It returns success only when all ten tables
     * match.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsHomePost: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        // In each Column the arguments are name, declared type, not-null flag, primary key
        // position and default value. Position 1 marks the first primary key column, and 0 marks a
        // column that is not part of the key.
        _columnsHomePost.put(
            "post_id",
            TableInfo.Column("post_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsHomePost.put(
            "content",
            TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        // Empty sets mean the live table is expected to have no foreign keys and no indices;
        // adding either in the DDL alone would make validation fail.
        val _foreignKeysHomePost: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesHomePost: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoHomePost: TableInfo = TableInfo("home_post", _columnsHomePost, _foreignKeysHomePost, _indicesHomePost)
        // Reads the table's actual columns, foreign keys and indices from SQLite through the open
        // connection.
        val _existingHomePost: TableInfo = read(connection, "home_post")
        // Equality compares name, columns, foreign keys and indices. Map equality does not depend
        // on insertion order, so the order of the put calls affects only how the message reads.
        if (!_infoHomePost.equals(_existingHomePost)) {
            // The failure text names the table and its entity class, then dumps both descriptions.
            // For example, it reads "home_post(...).\n Expected:\n<expected>\n Found:\n<live>".
            return RoomOpenDelegate.ValidationResult(
                false,
                "home_post(io.mirilin.dalretia.storage.cache.data.PostInfo).\n" + " Expected:\n" + _infoHomePost + "\n" + " Found:\n" + _existingHomePost
            )
        }
        val _columnsSearchPost: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsSearchPost.put(
            "_id",
            TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsSearchPost.put(
            "content",
            TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        val _foreignKeysSearchPost: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesSearchPost: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoSearchPost: TableInfo = TableInfo(
            "search_post",
            _columnsSearchPost,
            _foreignKeysSearchPost,
            _indicesSearchPost
        )
        val _existingSearchPost: TableInfo = read(connection, "search_post")
        if (!_infoSearchPost.equals(_existingSearchPost)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "search_post(io.mirilin.dalretia.storage.cache.data.SearchPost).\n" + " Expected:\n" + _infoSearchPost + "\n" + " Found:\n" + _existingSearchPost
            )
        }
        // Describes a cache table with a single text primary key. Inserting a row with an existing
        // uuid conflicts on that key rather than adding a second row.
        val _columnsDeviceCardCache: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsDeviceCardCache.put(
            "uuid",
            TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        )
        // Not-null is false here because the DDL declares cache_data as plain TEXT. If an existing
        // file had it as NOT NULL, the read would report true, equality would fail, and the method
        // would return false naming device_card_cache without checking any later table.
        _columnsDeviceCardCache.put(
            "cache_data",
            TableInfo.Column("cache_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        val _foreignKeysDeviceCardCache: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesDeviceCardCache: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoDeviceCardCache: TableInfo = TableInfo(
            "device_card_cache",
            _columnsDeviceCardCache,
            _foreignKeysDeviceCardCache,
            _indicesDeviceCardCache
        )
        val _existingDeviceCardCache: TableInfo = read(connection, "device_card_cache")
        if (!_infoDeviceCardCache.equals(_existingDeviceCardCache)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "device_card_cache(io.mirilin.dalretia.storage.cache.data.DeviceCardCacheInfo).\n" + " Expected:\n" + _infoDeviceCardCache + "\n" + " Found:\n" + _existingDeviceCardCache
            )
        }
        // The key column is spelled postId here, unlike post_id in home_post. The Column name, the
        // map key and the DDL must all keep this exact spelling.
        val _columnsHomePostCache: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsHomePostCache.put(
            "postId",
            TableInfo.Column("postId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsHomePostCache.put(
            "cache_data",
            TableInfo.Column("cache_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        val _foreignKeysHomePostCache: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesHomePostCache: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoHomePostCache: TableInfo = TableInfo(
            "home_post_cache",
            _columnsHomePostCache,
            _foreignKeysHomePostCache,
            _indicesHomePostCache
        )
        val _existingHomePostCache: TableInfo = read(connection, "home_post_cache")
        if (!_infoHomePostCache.equals(_existingHomePostCache)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "home_post_cache(io.mirilin.dalretia.storage.cache.data.HomePostCacheInfo).\n" + " Expected:\n" + _infoHomePostCache + "\n" + " Found:\n" + _existingHomePostCache
            )
        }
        val _columnsDeviceNetStatusCache: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsDeviceNetStatusCache.put(
            "uuid",
            TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        )
        // Both setting results are nullable INTEGER columns, matching the DDL that has no NOT NULL
        // on them.
        _columnsDeviceNetStatusCache.put(
            "p2p_setting_result",
            TableInfo.Column("p2p_setting_result", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsDeviceNetStatusCache.put(
            "sta_setting_result",
            TableInfo.Column("sta_setting_result", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        val _foreignKeysDeviceNetStatusCache: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesDeviceNetStatusCache: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoDeviceNetStatusCache: TableInfo = TableInfo(
            "device_net_status_cache",
            _columnsDeviceNetStatusCache,
            _foreignKeysDeviceNetStatusCache,
            _indicesDeviceNetStatusCache
        )
        val _existingDeviceNetStatusCache: TableInfo = read(connection, "device_net_status_cache")
        if (!_infoDeviceNetStatusCache.equals(_existingDeviceNetStatusCache)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "device_net_status_cache(io.mirilin.dalretia.storage.cache.data.GatewayNetworkStatus).\n" + " Expected:\n" + _infoDeviceNetStatusCache + "\n" + " Found:\n" + _existingDeviceNetStatusCache
            )
        }
        // The video table has a three-part primary key. Its positions 1, 2 and 3 must follow the
        // order in PRIMARY KEY(host_uuid, camera_uuid, video_id); swapping two positions would
        // fail validation even though the same columns are keys.
        val _columnsVideo: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsVideo.put(
            "host_uuid",
            TableInfo.Column("host_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsVideo.put(
            "camera_uuid",
            TableInfo.Column("camera_uuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsVideo.put(
            "video_id",
            TableInfo.Column("video_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY)
        )
        // The URL columns are nullable, while the upload time and trigger fields below are not
        // null, matching the DDL.
        _columnsVideo.put(
            "video_url",
            TableInfo.Column("video_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsVideo.put(
            "thumbnail_url",
            TableInfo.Column("thumbnail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        // The upload time is stored as a non-null INTEGER, so every video row must carry a value
        // for it.
        _columnsVideo.put(
            "upload_at",
            TableInfo.Column("upload_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsVideo.put(
            "trigger_device_uuid",
            TableInfo.Column("trigger_device_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsVideo.put(
            "trigger_device_model",
            TableInfo.Column("trigger_device_model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsVideo.put(
            "trigger_device_name",
            TableInfo.Column("trigger_device_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        val _foreignKeysVideo: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesVideo: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoVideo: TableInfo = TableInfo("video", _columnsVideo, _foreignKeysVideo, _indicesVideo)
        val _existingVideo: TableInfo = read(connection, "video")
        if (!_infoVideo.equals(_existingVideo)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "video(io.mirilin.dalretia.storage.cache.data.VideoInfo).\n" + " Expected:\n" + _infoVideo + "\n" + " Found:\n" + _existingVideo
            )
        }
        // Uses a two-part key: gateway_uuid at position 1 and key_id at position 2. A gateway can
        // hold several rows that differ by key_id, but never two rows with the same pair.
        val _columnsGatewayExchangedKey: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsGatewayExchangedKey.put(
            "gateway_uuid",
            TableInfo.Column("gateway_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsGatewayExchangedKey.put(
            "key_id",
            TableInfo.Column("key_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
        )
        // The encrypt column is non-null TEXT and is not part of the key.
        _columnsGatewayExchangedKey.put(
            "encrypt",
            TableInfo.Column("encrypt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        val _foreignKeysGatewayExchangedKey: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesGatewayExchangedKey: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoGatewayExchangedKey: TableInfo = TableInfo(
            "gateway_exchanged_key",
            _columnsGatewayExchangedKey,
            _foreignKeysGatewayExchangedKey,
            _indicesGatewayExchangedKey
        )
        val _existingGatewayExchangedKey: TableInfo = read(connection, "gateway_exchanged_key")
        if (!_infoGatewayExchangedKey.equals(_existingGatewayExchangedKey)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "gateway_exchanged_key(io.mirilin.dalretia.storage.cache.data.GatewayExchangedKey).\n" + " Expected:\n" + _infoGatewayExchangedKey + "\n" + " Found:\n" + _existingGatewayExchangedKey
            )
        }
        // The service table has the same nine columns, types and nullability as my_service. The
        // two tables are validated separately, so a change to one does not carry over to the
        // other.
        val _columnsService: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsService.put(
            "uuid",
            TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsService.put(
            "name",
            TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsService.put(
            "icon",
            TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsService.put(
            "summary",
            TableInfo.Column("summary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsService.put(
            "status",
            TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsService.put(
            "activate_page_url",
            TableInfo.Column("activate_page_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsService.put(
            "activate_description",
            TableInfo.Column("activate_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        // is_redirected is a nullable INTEGER, so a row can leave it unset rather than store 0 or
        // 1.
        _columnsService.put(
            "is_redirected",
            TableInfo.Column("is_redirected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsService.put(
            "permissions",
            TableInfo.Column("permissions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        val _foreignKeysService: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesService: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoService: TableInfo = TableInfo("service", _columnsService, _foreignKeysService, _indicesService)
        val _existingService: TableInfo = read(connection, "service")
        if (!_infoService.equals(_existingService)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "service(io.mirilin.dalretia.storage.cache.data.ServiceEntity).\n" + " Expected:\n" + _infoService + "\n" + " Found:\n" + _existingService
            )
        }
        // service_detail shares its first eight columns with service but has description in place
        // of summary. After permissions it adds text columns, all non-null except privacy and faq.
        val _columnsServiceDetail: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsServiceDetail.put(
            "uuid",
            TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsServiceDetail.put(
            "name",
            TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsServiceDetail.put(
            "icon",
            TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsServiceDetail.put(
            "description",
            TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsServiceDetail.put(
            "status",
            TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsServiceDetail.put(
            "activate_page_url",
            TableInfo.Column("activate_page_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsServiceDetail.put(
            "activate_description",
            TableInfo.Column("activate_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsServiceDetail.put(
            "is_redirected",
            TableInfo.Column("is_redirected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsServiceDetail.put(
            "thumbnails",
            TableInfo.Column("thumbnails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsServiceDetail.put(
            "images",
            TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsServiceDetail.put(
            "permissions",
            TableInfo.Column("permissions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsServiceDetail.put(
            "info",
            TableInfo.Column("info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsServiceDetail.put(
            "category",
            TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsServiceDetail.put(
            "language",
            TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        // privacy and faq are the only nullable columns after permissions in this table, matching
        // the DDL.
        _columnsServiceDetail.put(
            "privacy",
            TableInfo.Column("privacy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsServiceDetail.put(
            "faq",
            TableInfo.Column("faq", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        val _foreignKeysServiceDetail: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesServiceDetail: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoServiceDetail: TableInfo = TableInfo(
            "service_detail",
            _columnsServiceDetail,
            _foreignKeysServiceDetail,
            _indicesServiceDetail
        )
        val _existingServiceDetail: TableInfo = read(connection, "service_detail")
        if (!_infoServiceDetail.equals(_existingServiceDetail)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "service_detail(io.mirilin.dalretia.storage.cache.data.ServiceDetailEntity).\n" + " Expected:\n" + _infoServiceDetail + "\n" + " Found:\n" + _existingServiceDetail
            )
        }
        // my_service is the last table checked. Reaching it means the previous nine tables already
        // matched.
        val _columnsMyService: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsMyService.put(
            "uuid",
            TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsMyService.put(
            "name",
            TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsMyService.put(
            "icon",
            TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsMyService.put(
            "summary",
            TableInfo.Column("summary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsMyService.put(
            "status",
            TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsMyService.put(
            "activate_page_url",
            TableInfo.Column("activate_page_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsMyService.put(
            "activate_description",
            TableInfo.Column("activate_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsMyService.put(
            "is_redirected",
            TableInfo.Column("is_redirected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        _columnsMyService.put(
            "permissions",
            TableInfo.Column("permissions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        )
        val _foreignKeysMyService: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesMyService: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoMyService: TableInfo = TableInfo("my_service", _columnsMyService, _foreignKeysMyService, _indicesMyService)
        val _existingMyService: TableInfo = read(connection, "my_service")
        // A mismatch here still returns the same message format, naming my_service and its entity
        // class.
        if (!_infoMyService.equals(_existingMyService)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                "my_service(io.mirilin.dalretia.storage.cache.data.MyServiceEntity).\n" + " Expected:\n" + _infoMyService + "\n" + " Found:\n" + _existingMyService
            )
        }
        // Reached only when all ten live tables equal their expected descriptions; null means
        // there is no error message.
        return RoomOpenDelegate.ValidationResult(true, null)
    }

    /**
     * Holds the SQL text run by createAllTables and dropAllTables. Each CREATE string must agree
     * column by column with the TableInfo built for the same table in onValidateSchema.
     */
    companion object {
        /**
         * AUTOINCREMENT makes SQLite keep the highest post_id in sqlite_sequence and never reuse a
         * value from a deleted row. search_post below uses the same rule for _id.
         */
        const val CREATE_HOME_POST: String = "CREATE TABLE IF NOT EXISTS `home_post` (`post_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL)"

        const val CREATE_SEARCH_POST: String = "CREATE TABLE IF NOT EXISTS `search_post` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL)"

        /**
         * The primary key is declared as a separate clause rather than on the column. Validation
         * sees uuid with key position 1 either way.
         */
        const val CREATE_DEVICE_CARD_CACHE: String = "CREATE TABLE IF NOT EXISTS `device_card_cache` (`uuid` TEXT NOT NULL, `cache_data` TEXT, PRIMARY KEY(`uuid`))"

        const val CREATE_HOME_POST_CACHE: String = "CREATE TABLE IF NOT EXISTS `home_post_cache` (`postId` TEXT NOT NULL, `cache_data` TEXT, PRIMARY KEY(`postId`))"

        /**
         * Both setting columns are INTEGER without NOT NULL, which is why onValidateSchema marks
         * them not-null false.
         */
        const val CREATE_DEVICE_NET_STATUS_CACHE: String = "CREATE TABLE IF NOT EXISTS `device_net_status_cache` (`uuid` TEXT NOT NULL, `p2p_setting_result` INTEGER, `sta_setting_result` INTEGER, PRIMARY KEY(`uuid`))"

        /**
         * The PRIMARY KEY clause sets the key order host_uuid, camera_uuid, video_id, which is the
         * source of positions 1 to 3 in validation.
         */
        const val CREATE_VIDEO: String = "CREATE TABLE IF NOT EXISTS `video` (`host_uuid` TEXT NOT NULL, `camera_uuid` TEXT NOT NULL, `video_id` TEXT NOT NULL, `video_url` TEXT, `thumbnail_url` TEXT, `upload_at` INTEGER NOT NULL, `trigger_device_uuid` TEXT NOT NULL, `trigger_device_model` TEXT NOT NULL, `trigger_device_name` TEXT NOT NULL, PRIMARY KEY(`host_uuid`, `camera_uuid`, `video_id`))"

        /**
         * The composite key order gateway_uuid, key_id fixes positions 1 and 2 in validation.
         */
        const val CREATE_GATEWAY_EXCHANGED_KEY: String = "CREATE TABLE IF NOT EXISTS `gateway_exchanged_key` (`gateway_uuid` TEXT NOT NULL, `key_id` TEXT NOT NULL, `encrypt` TEXT NOT NULL, PRIMARY KEY(`gateway_uuid`, `key_id`))"

        /**
         * service and my_service use the same column list, so an edit to this string usually needs
         * the same edit to CREATE_MY_SERVICE and to both validation blocks.
         */
        const val CREATE_SERVICE: String = "CREATE TABLE IF NOT EXISTS `service` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `summary` TEXT NOT NULL, `status` TEXT NOT NULL, `activate_page_url` TEXT, `activate_description` TEXT, `is_redirected` INTEGER, `permissions` TEXT NOT NULL, PRIMARY KEY(`uuid`))"

        /**
         * Among the columns after permissions, only privacy and faq lack NOT NULL; every other
         * column without it must be read as nullable.
         */
        const val CREATE_SERVICE_DETAIL: String = "CREATE TABLE IF NOT EXISTS `service_detail` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `description` TEXT NOT NULL, `status` TEXT NOT NULL, `activate_page_url` TEXT, `activate_description` TEXT, `is_redirected` INTEGER, `thumbnails` TEXT NOT NULL, `images` TEXT NOT NULL, `permissions` TEXT NOT NULL, `info` TEXT NOT NULL, `category` TEXT NOT NULL, `language` TEXT NOT NULL, `privacy` TEXT, `faq` TEXT, PRIMARY KEY(`uuid`))"

        const val CREATE_MY_SERVICE: String = "CREATE TABLE IF NOT EXISTS `my_service` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `summary` TEXT NOT NULL, `status` TEXT NOT NULL, `activate_page_url` TEXT, `activate_description` TEXT, `is_redirected` INTEGER, `permissions` TEXT NOT NULL, PRIMARY KEY(`uuid`))"

        /**
         * This bookkeeping table is the only one not backticked or dropped. Its id column has no
         * AUTOINCREMENT, so the fixed id in createAllTables decides which row is replaced.
         */
        const val CREATE_ROOM_MASTER_TABLE: String =
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"

        /**
         * IF EXISTS lets each DROP run even when the table is already gone, so dropAllTables does
         * not fail part way on a partly built file.
         */
        const val DROP_HOME_POST: String = "DROP TABLE IF EXISTS `home_post`"

        const val DROP_SEARCH_POST: String = "DROP TABLE IF EXISTS `search_post`"

        const val DROP_DEVICE_CARD_CACHE: String = "DROP TABLE IF EXISTS `device_card_cache`"

        const val DROP_HOME_POST_CACHE: String = "DROP TABLE IF EXISTS `home_post_cache`"

        const val DROP_DEVICE_NET_STATUS_CACHE: String = "DROP TABLE IF EXISTS `device_net_status_cache`"

        const val DROP_VIDEO: String = "DROP TABLE IF EXISTS `video`"

        const val DROP_GATEWAY_EXCHANGED_KEY: String = "DROP TABLE IF EXISTS `gateway_exchanged_key`"

        const val DROP_SERVICE: String = "DROP TABLE IF EXISTS `service`"

        const val DROP_SERVICE_DETAIL: String = "DROP TABLE IF EXISTS `service_detail`"

        /**
         * There is no DROP for room_master_table, so the stored identity hash outlives a drop of
         * all entity tables.
         */
        const val DROP_MY_SERVICE: String = "DROP TABLE IF EXISTS `my_service`"
    }
}
