/*
 * Implements DeviceDao on a RoomDatabase. Each suspend member runs a prepared SQL statement or a
 * query object through performSuspending, and each load member registers a LiveData with the
 * database's invalidation tracker. Two insert adapters, built once in init, turn GatewayInfo and
 * AccessoryInfo into INSERT OR REPLACE statements, converting enums, booleans and nested objects
 * through GatewayJsonCodec and the companion's enum helpers. Writes run in a write transaction,
 * single-query reads run read-only outside one, and upsertGateways and removeGateway run the
 * base-class logic inside one transaction each. The two fetchRelationship helpers fill maps keyed
 * by uuid with rows read in batches of at most 999 keys.
 */
package io.mirilin.dalretia.storage.db.dao

import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.cache.db.AccessoryQuery
import app.cache.db.CacheQuery
import app.cache.db.GatewayQuery
import app.cache.db.GatewayNetworkUpdate
import app.cache.db.GatewayUpdate
import app.cache.db.OnlineStatusUpdate
import app.storage.query.DbQueryAction
import app.storage.query.SqlStatementAction
import io.mirilin.dalretia.storage.db.data.collection.CachedAccessory
import io.mirilin.dalretia.storage.db.data.collection.CachedGateway
import gateway.json.GatewayJsonCodec
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Ethernet
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayWeatherInfo
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway.ActiveNetwork
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway.NetworkPriority
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateways
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Usb2Ethernet
import io.mirilin.product.dalretia.socket.impl.websocket.enums.StatusCode
import app.storage.query.VideoRecordWriter
import app.util.AppUtils

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "LocalVariableName")
class DeviceDao_Impl(
    __db: RoomDatabase,
) : DeviceDao() {
    /**
     * The database behind every statement, transaction and LiveData in this class; assigned once
     * in init from the constructor parameter of the same name.
     */
    val __db: RoomDatabase

    /**
     * Instance converters used by the adapters; other conversions are called on GatewayJsonCodec
     * itself rather than on this instance.
     */
    val __converters: GatewayJsonCodec = GatewayJsonCodec()

    /**
     * Binds a whole GatewayInfo into the 29-column gateway row, replacing any row with the same
     * key.
     */
    val __insertionAdapterOfGatewayInfo: EntityInsertAdapter<GatewayInfo>

    /**
     * Binds an AccessoryInfo into the 9-column accessory row, replacing any row with the same key.
     */
    val __insertionAdapterOfAccessoryInfo: EntityInsertAdapter<AccessoryInfo>

    /**
     * The constructor parameter shadows the property, so the assignment goes through this; both
     * adapters are built here once and reused for every insert.
     */
    init {
        this.__db = __db
        this.__insertionAdapterOfGatewayInfo = object : EntityInsertAdapter<GatewayInfo>() {
            // The column order here fixes the 1-based indices that bind uses below; adding a
            // column means changing the list, the placeholder count and every index after it.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `gateway` (`uuid`,`name`,`model`,`online_status`,`profile_id`,`pid`,`network`,`firmware_version`,`firmware_sku`,`is_apmode_enabled`,`ap_mode_password`,`postal_code`,`location_key`,`city`,`latitude`,`longitude`,`rssi`,`active_network`,`network_priority`,`network_priorities`,`is_apmode_modifying`,`is_wifi_modifying`,`ota_status`,`order_index`,`fetch_time`,`weather`,`usb_eth`,`rj45_eth`,`ethernet`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            override fun bind(
                statement: SQLiteStatement,
                entity: GatewayInfo,
            ) {
                // uuid and name are bound with no null check, since bindText takes them directly;
                // every other column can become NULL.
                statement.bindText(1, entity.uuid)
                statement.bindText(2, entity.name)
                // When the converter returns null for a model, the column is stored as NULL rather
                // than as text.
                val _tmp: String? = __converters.modelToString(entity.model)
                if (_tmp == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmp)
                }
                val _tmp_1: String? = __converters.onlineStatusToString(entity.onlineStatus)
                if (_tmp_1 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmp_1)
                }
                if (entity.profileId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, entity.profileId)
                }
                if (entity.pid == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, entity.pid)
                }
                if (entity.network == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, entity.network)
                }
                if (entity.firmwareVersion == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, entity.firmwareVersion)
                }
                if (entity.firmwareSku == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, entity.firmwareSku)
                }
                // Booleans are stored as 1 or 0 and a null one as NULL, so all three states
                // survive; the readers map any non-zero value back to true.
                val _tmp_2: Int? = entity.isApModeEnabled?.let { if (it) 1 else 0 }
                if (_tmp_2 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmp_2.toLong())
                }
                if (entity.apModePassword == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, entity.apModePassword)
                }
                if (entity.postalCode == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, entity.postalCode)
                }
                if (entity.locationKey == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, entity.locationKey)
                }
                if (entity.city == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, entity.city)
                }
                if (entity.latitude == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, entity.latitude)
                }
                if (entity.longitude == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, entity.longitude)
                }
                if (entity.rssi == null) {
                    statement.bindNull(17)
                } else {
                    // rssi is stored as text, and the reader returns it as text too.
                    statement.bindText(17, entity.rssi)
                }
                // Goes through the companion's exact-name mapping, e.g. ActiveNetwork.LTE is
                // stored as "LTE"; any other stored text makes the reader throw.
                val _tmp_3: String? = entity.activeNetwork?.let { activeNetworkToString(it) }
                if (_tmp_3 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, _tmp_3)
                }
                val _tmp_4: String? = entity.networkPriority?.let { networkPriorityToString(it) }
                if (_tmp_4 == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, _tmp_4)
                }
                // The whole priority list becomes one serialized string, or NULL when the
                // converter returns null.
                val _tmp_5: String? =
                    __converters.networkPrioritiesToString(entity.networkPriorities)
                if (_tmp_5 == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, _tmp_5)
                }
                val _tmp_6: Int? = entity.isApModeModifying?.let { if (it) 1 else 0 }
                if (_tmp_6 == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindLong(21, _tmp_6.toLong())
                }
                val _tmp_7: Int? = entity.isWifiModifying?.let { if (it) 1 else 0 }
                if (_tmp_7 == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindLong(22, _tmp_7.toLong())
                }
                // The reader raises an error when GatewayJsonCodec.statusCodeOf returns null for
                // the stored value, so this column must only hold values it accepts.
                val _tmp_8: Int? = __converters.statusCodeToInt(entity.otaStatus)
                if (_tmp_8 == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindLong(23, _tmp_8.toLong())
                }
                // The order field goes into the order_index column.
                if (entity.order == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindLong(24, entity.order.toLong())
                }
                // fetchTime is a count of whole seconds (see upsertGateways), bound as a long.
                if (entity.fetchTime == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindLong(25, entity.fetchTime)
                }
                // Weather, USB ethernet, RJ45 ethernet and ethernet are each stored as one JSON
                // text column and parsed back by GatewayJsonCodec when read.
                val _tmp_9: String? = __converters.gatewayWeatherInfoToJson(entity.weather)
                if (_tmp_9 == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindText(26, _tmp_9)
                }
                val _tmp_10: String? = GatewayJsonCodec.usb2EthernetsToJson(entity.usbEth)
                if (_tmp_10 == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindText(27, _tmp_10)
                }
                val _tmp_11: String? = __converters.rj45EthernetsToJson(entity.rj45Eth)
                if (_tmp_11 == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindText(28, _tmp_11)
                }
                val _tmp_12: String? = GatewayJsonCodec.ethernetToJson(entity.ethernet)
                if (_tmp_12 == null) {
                    statement.bindNull(29)
                } else {
                    statement.bindText(29, _tmp_12)
                }
            }
        }
        // Binds to the accessory table in the same way as the gateway adapter, with a 9-column
        // list whose order fixes the indices below.
        this.__insertionAdapterOfAccessoryInfo =
            object : EntityInsertAdapter<AccessoryInfo>() {
                override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `accessory` (`host_uuid`,`uuid`,`name`,`model`,`online_status`,`attribute`,`latest_info`,`order_index`,`fetch_time`) VALUES (?,?,?,?,?,?,?,?,?)"

                override fun bind(
                    statement: SQLiteStatement,
                    entity: AccessoryInfo,
                ) {
                    // host_uuid holds the owning gateway's uuid; deleteAccessories and the
                    // relationship fetch select rows by it.
                    statement.bindText(1, entity.hostUuid)
                    statement.bindText(2, entity.uuid)
                    statement.bindText(3, entity.name)
                    val _tmp: String? = __converters.modelToString(entity.model)
                    if (_tmp == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindText(4, _tmp)
                    }
                    val _tmp_1: String? = __converters.onlineStatusToString(entity.onlineStatus)
                    if (_tmp_1 == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindText(5, _tmp_1)
                    }
                    if (entity.attribute == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindText(6, entity.attribute!!)
                    }
                    if (entity.latestInfo == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindText(7, entity.latestInfo!!)
                    }
                    // The order field goes into order_index, as it does for gateways.
                    if (entity.order == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindLong(8, entity.order.toLong())
                    }
                    if (entity.fetchTime == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindLong(9, entity.fetchTime)
                    }
                }
            }
    }

    /**
     * Read-only and outside a transaction; the query object's result is returned untyped.
     */
    public override suspend fun findByKey(key: String): Any? =
        performSuspending(__db, true, false, CacheQuery(key, this, 4))

    public override suspend fun writeValues(first: String, second: String, third: String) {
        // The arguments reach VideoRecordWriter in reverse order: third, second, then first.
        performSuspending(__db, false, true, VideoRecordWriter(third, second, first, 1))
    }

    /**
     * The query result is cast to AccessoryInfo?, so a result of any other type throws
     * ClassCastException here.
     */
    public override suspend fun getAccessoryInfo(hostUuid: String, uuid: String): AccessoryInfo? = performSuspending(__db, true, false, AccessoryQuery(hostUuid, uuid, this, 1)) as AccessoryInfo?

    public override suspend fun getGatewayInfo(uuid: String): GatewayInfo? = performSuspending(__db, true, false, CacheQuery(uuid, this, 1)) as GatewayInfo?

    public override suspend fun getAllGateways(): List<GatewayInfo> = performSuspending(__db, true, false, GatewayQuery(this, 1))

    /**
     * Runs in a write transaction; the statement is closed in finally, so it is released even when
     * a bind or step throws.
     */
    public override suspend fun updateDashboardInfo(hostUuid: String, deviceUuid: String, dashboardInfo: String) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("UPDATE accessory SET latest_info = ? WHERE host_uuid = ? AND uuid = ?")
            try {
                _stmt.bindText(1, dashboardInfo)
                _stmt.bindText(2, hostUuid)
                _stmt.bindText(3, deviceUuid)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The flag is stored as 1 or 0, matching the adapter, so readers see the same Boolean.
     */
    public override suspend fun updateGatewayApModeAndPassword(uuid: String, isApModeEnabled: Boolean, apModePassword: String) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("UPDATE gateway SET is_apmode_enabled = ?, ap_mode_password = ? WHERE uuid = ?")
            try {
                _stmt.bindLong(1, if (isApModeEnabled) 1L else 0L)
                _stmt.bindText(2, apModePassword)
                _stmt.bindText(3, uuid)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The raw int goes straight into ota_status; the gateway reader maps it with statusCodeOf and
     * raises an error when that gives null, so only values it accepts should be written here.
     */
    public override suspend fun updateStatusOfDevicesBySerialNumbers(otaStatus: Int, uuid: String) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("UPDATE gateway SET ota_status = ? WHERE uuid = ?")
            try {
                _stmt.bindLong(1, otaStatus.toLong())
                _stmt.bindText(2, uuid)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Differs from updateAccessoryOnlineStatus only in the last argument given to
     * OnlineStatusUpdate.
     */
    public override suspend fun updateGatewayOnlineStatus(uuid: String, onlineStatus: NDDevice.OnlineStatus) {
        performSuspending(__db, false, true, OnlineStatusUpdate(this, onlineStatus, uuid, 0))
    }

    public override suspend fun updateAccessoryOnlineStatus(uuid: String, onlineStatus: NDDevice.OnlineStatus) {
        performSuspending(__db, false, true, OnlineStatusUpdate(this, onlineStatus, uuid, 1))
    }

    /**
     * rssi, activeNetwork and uuid are all handed to GatewayNetworkUpdate, which runs in one write
     * transaction.
     */
    public override suspend fun updateGatewayRssi(uuid: String, rssi: Int, activeNetwork: ActiveNetwork) {
        performSuspending(__db, false, true, GatewayNetworkUpdate(rssi, this, activeNetwork, uuid))
    }

    /**
     * The list is serialized with the same companion function the adapter uses for usb_eth; a null
     * result clears the column to NULL.
     */
    public override suspend fun updateGatewayUsbEth(uuid: String, usbEth: List<Usb2Ethernet>) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("UPDATE gateway set usb_eth = ? WHERE uuid = ?")
            try {
                val _tmpUsb2Eth: String? = GatewayJsonCodec.usb2EthernetsToJson(usbEth)
                if (_tmpUsb2Eth == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindText(1, _tmpUsb2Eth)
                }
                _stmt.bindText(2, uuid)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * weatherInfo may be null; whenever the codec returns null, the weather column is cleared to
     * NULL rather than left unchanged.
     */
    public override suspend fun updateGatewayWeatherInfo(weatherInfo: GatewayWeatherInfo?, uuid: String) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("UPDATE gateway set weather = ? WHERE uuid = ?")
            try {
                val _tmpWeather: String? = GatewayJsonCodec.gatewayWeatherToJson(weatherInfo)
                if (_tmpWeather == null) {
                    _stmt.bindNull(1)
                } else {
                    _stmt.bindText(1, _tmpWeather)
                }
                _stmt.bindText(2, uuid)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Shares SqlStatementAction with updateEcDeviceName; only the first argument differs.
     */
    public override suspend fun updateGatewayName(uuid: String, name: String) {
        performSuspending(__db, false, true, SqlStatementAction(4, name, uuid))
    }

    public override suspend fun updateEcDeviceName(uuid: String, name: String) {
        performSuspending(__db, false, true, SqlStatementAction(3, name, uuid))
    }

    /**
     * Updates the accessory table, not gateway: deviceModelName is written into the accessory's
     * name column, and attrs into attribute.
     */
    public override suspend fun updateGatewayStatus(
        hostUuid: String,
        deviceUuid: String,
        deviceModelName: String,
        attrs: String,
    ) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement =
                _connection.prepare("UPDATE accessory SET name = ?, attribute = ? WHERE host_uuid = ? AND uuid = ?")
            try {
                _stmt.bindText(1, deviceModelName)
                _stmt.bindText(2, attrs)
                _stmt.bindText(3, hostUuid)
                _stmt.bindText(4, deviceUuid)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Both inserts run in one performSuspending write transaction, so the gateway and all its
     * accessories commit together or not at all; an empty accessory list inserts no accessory
     * rows.
     */
    public override suspend fun insertGatewayWithAccessories(gateway: GatewayInfo, accessories: List<AccessoryInfo>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertionAdapterOfGatewayInfo.insert(_connection, gateway)
            __insertionAdapterOfAccessoryInfo.insert(_connection, accessories)
        }

    /**
     * The base method's per-gateway reads and inserts all run inside this one transaction, so a
     * failure rolls back the whole batch.
     */
    public override suspend fun upsertGateways(gateways: NDGateways): Unit = performInTransactionSuspending(__db, {
        super@DeviceDao_Impl.upsertGateways(gateways)
    })

    /**
     * Watches only the gateway table, outside a transaction; the value is null when no gateway has
     * this uuid.
     */
    public override fun loadGateway(uuid: String): LiveData<GatewayInfo> =
        __db.invalidationTracker.createLiveData(arrayOf("gateway"), false) { _connection ->
            CacheQuery(uuid, this, 1).invoke(_connection) as GatewayInfo?
        }

    /**
     * The gateway rows (the device list's pager binds them as GatewayInfo); an accessory change
     * also refreshes them.
     */
    public override fun loadGateways(): LiveData<List<*>> =
        __db.invalidationTracker.createLiveData<List<*>>(arrayOf("accessory", "gateway"), true) { _connection ->
            GatewayQuery(this, 0).invoke(_connection)
        }

    /**
     * Watches only the accessory table, so renaming or deleting the gateway does not re-run it.
     */
    public override fun loadAccessory(hostUuid: String, uuid: String): LiveData<AccessoryInfo> =
        __db.invalidationTracker.createLiveData(arrayOf("accessory"), false) { _connection ->
            AccessoryQuery(hostUuid, uuid, this, 0).invoke(_connection)
        }

    /**
     * Watches both tables and runs in a transaction, so an update to either table re-runs the
     * query against one consistent snapshot.
     */
    public override fun loadAccessories(hostUuid: String): LiveData<List<*>> =
        __db.invalidationTracker.createLiveData<List<*>>(arrayOf("gateway", "accessory"), true) { _connection ->
            CacheQuery(hostUuid, this, 0).invoke(_connection) as List<*>
        }

    /**
     * A read-only transaction keeps the gateway list and each per-gateway accessory query on one
     * snapshot, so a write cannot land between them.
     */
    public override suspend fun getCachedGateways(): List<CachedGateway> =
        performSuspending(__db, true, true) { _connection -> __readCachedGateways(_connection) }

    public override suspend fun updateGateway(
        uuid: String,
        name: String,
        onlineStatus: NDDevice.OnlineStatus,
        pid: String?,
        network: String?,
        firmwareVersion: String?,
        isApModeEnabled: Boolean?,
        apModePassword: String?,
        postalCode: String?,
        latitude: String?,
        longitude: String?,
        locationKey: String?,
        city: String?,
        weather: GatewayWeatherInfo?,
        networkPriority: NetworkPriority?,
        networkPriorities: List<*>?,
        isApModeModifying: Boolean,
        isWifiModifying: Boolean,
        usbEth: List<*>?,
        ethernet: Ethernet?,
    ) {
        // Every argument, with uuid last, is packed into one GatewayUpdate before the database is
        // touched; the transaction block only runs it.
        val _update = GatewayUpdate(name, this, onlineStatus, pid, network, firmwareVersion, isApModeEnabled,
            apModePassword, postalCode, latitude, longitude, locationKey, city, weather, networkPriority,
            networkPriorities, isApModeModifying, isWifiModifying, usbEth, ethernet, uuid)
        // One write transaction, so all the fields change together or none do.
        performSuspending(__db, false, true) { _connection -> _update.invoke(_connection) }
    }

    /**
     * A single accessory is replaced whole when its key already exists, including attribute and
     * latestInfo.
     */
    public override suspend fun insertAccessory(accessory: AccessoryInfo): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertionAdapterOfAccessoryInfo.insert(_connection, accessory)
        }

    /**
     * Deletes the gateway row only; removeGateway pairs this with deleteAccessories.
     */
    public override suspend fun deleteGateway(uuid: String) {
        performSuspending(__db, false, true) { _connection -> DbQueryAction(uuid, 12).invoke(_connection) }
    }

    /**
     * Removes every accessory whose host_uuid equals hostUuid, in its own write transaction when
     * called outside removeGateway.
     */
    public override suspend fun deleteAccessories(hostUuid: String) {
        performSuspending(__db, false, true) { _connection -> DbQueryAction(hostUuid, 11).invoke(_connection) }
    }

    /**
     * Deletes one accessory by uuid; other accessories of the same gateway stay.
     */
    public override suspend fun deleteAccessory(uuid: String) {
        performSuspending(__db, false, true) { _connection -> DbQueryAction(uuid, 10).invoke(_connection) }
    }

    /**
     * Wraps the base method so the accessory delete and the gateway delete commit together; a
     * failure in the second call also undoes the first.
     */
    public override suspend fun removeGateway(uuid: String): Unit = performInTransactionSuspending(__db, {
        super@DeviceDao_Impl.removeGateway(uuid)
    })

    /**
     * Each gateway paired with its accessories, in the gateway list order.
     */
    fun __readCachedGateways(_connection: SQLiteConnection): List<CachedGateway> =
        GatewayQuery(this, 0).invoke(_connection).map { _gateway ->
            val _accessories = CacheQuery(_gateway.uuid, this, 0).invoke(_connection) as List<*>
            // Each accessory row is cast to CachedAccessory and unwrapped to its AccessoryInfo, so
            // a row of any other type throws ClassCastException. One accessory query runs per
            // gateway, so 5 gateways cost 6 queries.
            CachedGateway(_gateway, _accessories.map { (it as CachedAccessory).accessory })
        }

    /**
     * Appends to the caller's lists every accessory whose host_uuid is a key of map, so one key
     * can collect many rows. An empty map returns without querying.
     */
    fun __fetchRelationshipacessoryAsAppCacheDbLocalAccessoryInfo(_connection: SQLiteConnection, map: ArrayMap<String, MutableList<AccessoryInfo>>) {
        if (map.isEmpty()) {
            return
        }
        // Beyond 999 keys the map is split with Room's recursiveFetchArrayMap and each chunk comes
        // back through this method, keeping each IN list within SQLite's bound-parameter limit;
        // e.g. 2500 keys become three smaller queries.
        if (map.size > 999) {
            recursiveFetchArrayMap(map, isRelationCollection = true) { _tmpMap ->
              __fetchRelationshipacessoryAsAppCacheDbLocalAccessoryInfo(_connection, _tmpMap)
            }
            return
        }
        // For 3 keys the finished SQL ends in "IN (?,?,?)"; the placeholder count must equal the
        // number of keys bound below.
        val _stringBuilder: StringBuilder = AppUtils.newBuilderFrom("SELECT `host_uuid`,`uuid`,`name`,`model`,`online_status`,`attribute`,`latest_info`,`order_index`,`fetch_time` FROM `accessory` WHERE `host_uuid` IN (")
        val _inputSize: Int = map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        // Keys are bound in the map's iteration order, starting at index 1.
        for (_item: String in map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // _stmtKeyIndex is based on the select clause of the query.
            // In this case, query always returns the key column the 0 index
            val _stmtKeyIndex: Int = getColumnIndex(_stmt, "host_uuid")
            // Without the key column there is nothing to group by, so the lists are left
            // unchanged.
            if (_stmtKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                // Rows whose host_uuid has no list in the map are skipped; matching rows are added
                // to the caller's list rather than to a new one.
                val _item_1: MutableList<AccessoryInfo>? = map.get(_stmt.getText(_stmtKeyIndex))
                if (_item_1 != null) {
                    val _item_2: AccessoryInfo
                    val _tmpHostUuid: String
                    _tmpHostUuid = _stmt.getText(0)
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(1)
                    val _tmpName: String
                    _tmpName = _stmt.getText(2)
                    val _tmpModel: NDDeviceModel
                    val _tmp: String
                    _tmp = _stmt.getText(3)
                    // Model and online status are non-null columns read as text, then turned back
                    // into enums by GatewayJsonCodec.
                    _tmpModel = GatewayJsonCodec.deviceModelOf(_tmp)
                    val _tmpOnlineStatus: NDDevice.OnlineStatus
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(4)
                    _tmpOnlineStatus = GatewayJsonCodec.onlineStatusOf(_tmp_1)
                    val _tmpAttribute: String?
                    if (_stmt.isNull(5)) {
                        _tmpAttribute = null
                    } else {
                        _tmpAttribute = _stmt.getText(5)
                    }
                    val _tmpLatestInfo: String?
                    if (_stmt.isNull(6)) {
                        _tmpLatestInfo = null
                    } else {
                        _tmpLatestInfo = _stmt.getText(6)
                    }
                    val _tmpOrderIndex: Int?
                    if (_stmt.isNull(7)) {
                        _tmpOrderIndex = null
                    } else {
                        _tmpOrderIndex = _stmt.getLong(7).toInt()
                    }
                    val _tmpFetchTime: Long?
                    if (_stmt.isNull(8)) {
                        _tmpFetchTime = null
                    } else {
                        _tmpFetchTime = _stmt.getLong(8)
                    }
                    // Arguments are positional, so their order must follow AccessoryInfo's
                    // constructor parameters exactly.
                    _item_2 = AccessoryInfo(_tmpHostUuid,_tmpUuid,_tmpName,_tmpModel,_tmpOnlineStatus,_tmpAttribute,_tmpLatestInfo,_tmpOrderIndex,_tmpFetchTime)
                    _item_1.add(_item_2)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Replaces each value in map with the gateway row of the same uuid; keys with no row keep
     * whatever value the caller put there. An empty map returns without querying.
     */
    fun __fetchRelationshipgatewayAsAppCacheDbLocalGatewayInfo(_connection: SQLiteConnection, map: ArrayMap<String, GatewayInfo>) {
        if (map.isEmpty()) {
            return
        }
        // The same 999-key split as for accessories, with isRelationCollection false because each
        // key maps to one GatewayInfo.
        if (map.size > 999) {
            recursiveFetchArrayMap(map, isRelationCollection = false) { _tmpMap ->
              __fetchRelationshipgatewayAsAppCacheDbLocalGatewayInfo(_connection, _tmpMap)
            }
            return
        }
        // The selected column order matches the adapter's insert order, so the column indices read
        // below line up with the ones bound there.
        val _stringBuilder: StringBuilder = AppUtils.newBuilderFrom("SELECT `uuid`,`name`,`model`,`online_status`,`profile_id`,`pid`,`network`,`firmware_version`,`firmware_sku`,`is_apmode_enabled`,`ap_mode_password`,`postal_code`,`location_key`,`city`,`latitude`,`longitude`,`rssi`,`active_network`,`network_priority`,`network_priorities`,`is_apmode_modifying`,`is_wifi_modifying`,`ota_status`,`order_index`,`fetch_time`,`weather`,`usb_eth`,`rj45_eth`,`ethernet` FROM `gateway` WHERE `uuid` IN (")
        val _inputSize: Int = map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // _stmtKeyIndex is based on the select clause of the query.
            // In this case, query always returns the key column the 0 index
            val _stmtKeyIndex: Int = getColumnIndex(_stmt, "uuid")
            if (_stmtKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_stmtKeyIndex)
                // Only uuids asked for are read; other rows are skipped.
                if (map.containsKey(_tmpKey)) {
                    val _item_1: GatewayInfo
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(0)
                    val _tmpName: String
                    _tmpName = _stmt.getText(1)
                    val _tmpModel: NDDeviceModel
                    val _tmp: String
                    _tmp = _stmt.getText(2)
                    _tmpModel = GatewayJsonCodec.deviceModelOf(_tmp)
                    val _tmpOnlineStatus: NDDevice.OnlineStatus
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(3)
                    _tmpOnlineStatus = GatewayJsonCodec.onlineStatusOf(_tmp_1)
                    val _tmpProfileId: String?
                    if (_stmt.isNull(4)) {
                        _tmpProfileId = null
                    } else {
                        _tmpProfileId = _stmt.getText(4)
                    }
                    val _tmpPid: String?
                    if (_stmt.isNull(5)) {
                        _tmpPid = null
                    } else {
                        _tmpPid = _stmt.getText(5)
                    }
                    val _tmpNetwork: String?
                    if (_stmt.isNull(6)) {
                        _tmpNetwork = null
                    } else {
                        _tmpNetwork = _stmt.getText(6)
                    }
                    val _tmpFirmwareVersion: String?
                    if (_stmt.isNull(7)) {
                        _tmpFirmwareVersion = null
                    } else {
                        _tmpFirmwareVersion = _stmt.getText(7)
                    }
                    val _tmpFirmwareSku: String?
                    if (_stmt.isNull(8)) {
                        _tmpFirmwareSku = null
                    } else {
                        _tmpFirmwareSku = _stmt.getText(8)
                    }
                    val _tmpIsApModeEnabled: Boolean?
                    val _tmp_2: Int?
                    if (_stmt.isNull(9)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(9).toInt()
                    }
                    // Mirrors the adapter: NULL stays null, 0 is false, and any other number is
                    // true.
                    _tmpIsApModeEnabled = _tmp_2?.let { it != 0 }
                    val _tmpApModePassword: String?
                    if (_stmt.isNull(10)) {
                        _tmpApModePassword = null
                    } else {
                        _tmpApModePassword = _stmt.getText(10)
                    }
                    val _tmpPostalCode: String?
                    if (_stmt.isNull(11)) {
                        _tmpPostalCode = null
                    } else {
                        _tmpPostalCode = _stmt.getText(11)
                    }
                    val _tmpLocationKey: String?
                    if (_stmt.isNull(12)) {
                        _tmpLocationKey = null
                    } else {
                        _tmpLocationKey = _stmt.getText(12)
                    }
                    val _tmpCity: String?
                    if (_stmt.isNull(13)) {
                        _tmpCity = null
                    } else {
                        _tmpCity = _stmt.getText(13)
                    }
                    val _tmpLatitude: String?
                    if (_stmt.isNull(14)) {
                        _tmpLatitude = null
                    } else {
                        _tmpLatitude = _stmt.getText(14)
                    }
                    val _tmpLongitude: String?
                    if (_stmt.isNull(15)) {
                        _tmpLongitude = null
                    } else {
                        _tmpLongitude = _stmt.getText(15)
                    }
                    val _tmpRssi: String?
                    if (_stmt.isNull(16)) {
                        _tmpRssi = null
                    } else {
                        _tmpRssi = _stmt.getText(16)
                    }
                    val _tmpActiveNetwork: NDGateway.ActiveNetwork?
                    if (_stmt.isNull(17)) {
                        _tmpActiveNetwork = null
                    } else {
                        // Text other than the exact enum names throws IllegalArgumentException
                        // from the companion and aborts the whole fetch.
                        _tmpActiveNetwork = stringToActiveNetwork(_stmt.getText(17))
                    }
                    val _tmpNetworkPriority: NDGateway.NetworkPriority?
                    if (_stmt.isNull(18)) {
                        _tmpNetworkPriority = null
                    } else {
                        _tmpNetworkPriority = stringToNetworkPriority(_stmt.getText(18))
                    }
                    val _tmp_5: String?
                    if (_stmt.isNull(19)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getText(19)
                    }
                    // The stored text, or null, goes to the codec as is; what comes back for null
                    // is up to the codec.
                    val _tmpNetworkPriorities = GatewayJsonCodec.parseNetworkPriorities(_tmp_5)
                    val _tmpIsApModeModifying: Boolean?
                    val _tmp_6: Int?
                    if (_stmt.isNull(20)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getLong(20).toInt()
                    }
                    _tmpIsApModeModifying = _tmp_6?.let { it != 0 }
                    val _tmpIsWifiModifying: Boolean?
                    val _tmp_7: Int?
                    if (_stmt.isNull(21)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(21).toInt()
                    }
                    _tmpIsWifiModifying = _tmp_7?.let { it != 0 }
                    val _tmpOtaStatus: StatusCode
                    val _tmpInt: Int?
                    if (_stmt.isNull(22)) {
                        _tmpInt = null
                    } else {
                        _tmpInt = _stmt.getLong(22).toInt()
                    }
                    // A null from statusCodeOf fails the whole fetch with IllegalStateException,
                    // since GatewayInfo needs a non-null otaStatus.
                    val _tmpOtaStatusOrNull: StatusCode? = GatewayJsonCodec.statusCodeOf(_tmpInt)
                    if (_tmpOtaStatusOrNull == null) {
                        error("Expected NON-NULL 'io.mirilin.product.dalretia.socket.`impl`.websocket.enums.StatusCode', but it was NULL.")
                    } else {
                        _tmpOtaStatus = _tmpOtaStatusOrNull
                    }
                    val _tmpOrderIndex: Int?
                    if (_stmt.isNull(23)) {
                        _tmpOrderIndex = null
                    } else {
                        _tmpOrderIndex = _stmt.getLong(23).toInt()
                    }
                    val _tmpFetchTime: Long?
                    if (_stmt.isNull(24)) {
                        _tmpFetchTime = null
                    } else {
                        _tmpFetchTime = _stmt.getLong(24)
                    }
                    val _tmpWeather: GatewayWeatherInfo?
                    val _tmp_8: String?
                    if (_stmt.isNull(25)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getText(25)
                    }
                    _tmpWeather = GatewayJsonCodec.parseGatewayWeather(_tmp_8)
                    val _tmp_9: String?
                    if (_stmt.isNull(26)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _stmt.getText(26)
                    }
                    val _tmpUsbEth = GatewayJsonCodec.parseUsb2Ethernets(_tmp_9)
                    val _tmp_10: String?
                    if (_stmt.isNull(27)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 = _stmt.getText(27)
                    }
                    val _tmpRj45Eth = GatewayJsonCodec.parseRj45Ethernets(_tmp_10)
                    val _tmpEthernet: Ethernet?
                    val _tmp_11: String?
                    if (_stmt.isNull(28)) {
                        _tmp_11 = null
                    } else {
                        _tmp_11 = _stmt.getText(28)
                    }
                    _tmpEthernet = GatewayJsonCodec.parseEthernet(_tmp_11)
                    // Arguments are positional and must follow GatewayInfo's constructor order,
                    // which here is the same as the selected column order.
                    _item_1 = GatewayInfo(_tmpUuid,_tmpName,_tmpModel,_tmpOnlineStatus,_tmpProfileId,_tmpPid,_tmpNetwork,_tmpFirmwareVersion,_tmpFirmwareSku,_tmpIsApModeEnabled,_tmpApModePassword,_tmpPostalCode,_tmpLocationKey,_tmpCity,_tmpLatitude,_tmpLongitude,_tmpRssi,_tmpActiveNetwork,_tmpNetworkPriority,_tmpNetworkPriorities,_tmpIsApModeModifying,_tmpIsWifiModifying,_tmpOtaStatus,_tmpOrderIndex,_tmpFetchTime,_tmpWeather,_tmpUsbEth,_tmpRj45Eth,_tmpEthernet)
                    // put overwrites the value the caller placed under this key.
                    map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    companion object {
        /**
         * The when is exhaustive, so adding an ActiveNetwork constant stops compilation until it
         * is mapped here and in stringToActiveNetwork.
         */
        public fun activeNetworkToString(network: ActiveNetwork): String = when (network) {
            ActiveNetwork.WIFI -> "WIFI"
            ActiveNetwork.LTE -> "LTE"
            ActiveNetwork.ETHERNET -> "ETHERNET"
        }

        /**
         * Matching is exact and case-sensitive: "wifi" throws, and only the three names written by
         * activeNetworkToString read back.
         */
        public fun stringToActiveNetwork(value: String): ActiveNetwork = when (value) {
            "WIFI" -> ActiveNetwork.WIFI
            "LTE" -> ActiveNetwork.LTE
            "ETHERNET" -> ActiveNetwork.ETHERNET
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
        }

        /**
         * Stores the constant's own name; stringToNetworkPriority must accept exactly the same
         * four strings.
         */
        public fun networkPriorityToString(priority: NetworkPriority): String = when (priority) {
            NetworkPriority.LTE_ONLY -> "LTE_ONLY"
            NetworkPriority.WIFI_ONLY -> "WIFI_ONLY"
            NetworkPriority.LTE_FIRST -> "LTE_FIRST"
            NetworkPriority.WIFI_FIRST -> "WIFI_FIRST"
        }

        /**
         * Any text outside the four names throws, so a value written in another form makes the
         * gateway reader fail.
         */
        public fun stringToNetworkPriority(value: String): NetworkPriority = when (value) {
            "LTE_ONLY" -> NetworkPriority.LTE_ONLY
            "WIFI_ONLY" -> NetworkPriority.WIFI_ONLY
            "LTE_FIRST" -> NetworkPriority.LTE_FIRST
            "WIFI_FIRST" -> NetworkPriority.WIFI_FIRST
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
        }
    }

    /**
     * Clears only the gateway table, in one write transaction; accessory rows remain.
     */
    public override suspend fun deleteAllGateways() {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM gateway")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Clears every accessory of every gateway; gateway rows remain until deleteAllGateways runs.
     */
    public override suspend fun deleteAllAccessories() {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM accessory")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
