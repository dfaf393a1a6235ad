/*
 * Runs one read against a device cache over a SQLite connection and returns accessory rows, a
 * gateway row or an accessory's online status. Key, DAO and selector are fixed when the instance
 * is built, and the instance is then called as a function whose one argument must be the
 * connection. Each call prepares one statement, binds the key to its only placeholder, reads
 * columns by name and closes the statement in a finally block. The accessory-list branches read
 * their result set twice: a first pass gathers distinct host uuids into a map, the DAO's
 * relationship fetch runs with that map, and a second pass pairs each accessory with its host's
 * entry. Text holding enums or JSON goes through GatewayJsonCodec or static DeviceDao_Impl
 * converters, and integer flags become booleans by comparison with zero.
 */
package app.cache.db

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import gateway.json.GatewayJsonCodec
import io.mirilin.dalretia.storage.db.dao.DeviceDao_Impl
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.storage.db.data.collection.CachedAccessory
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Ethernet
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayWeatherInfo
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Rj45Ethernet
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Usb2Ethernet
import io.mirilin.product.dalretia.socket.impl.websocket.enums.StatusCode

/**
 * Runs one of several DAO queries on a connection, chosen by [queryIndex]:
 * 0 and 2 list accessories of a host with their gateway, 1 and the rest load a gateway by uuid,
 * 3 loads an accessory's online status and 4 loads an accessory by uuid.
 */
class CacheQuery(
    val key: String,
    val dao: DeviceDao_Impl,
    val queryIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * The return type is Any? because the branch decides the real type. Branches 0 and 2 return a
     * MutableList<CachedAccessory>, which is empty rather than null when nothing matches. Branch 3
     * returns NDDevice.OnlineStatus?, branch 4 returns AccessoryInfo?, and branch 1 and the
     * fallback return GatewayInfo?. Callers must cast the result to match the queryIndex they
     * built the instance with, because nothing here checks it. A new statement is prepared on
     * every call, so repeated calls share no statement state.
     */
    override operator fun invoke(input: Any?): Any? {
        // The cast throws when input is not a SQLiteConnection, and also when it is null, before
        // any SQL is prepared. Callers must pass the open connection as the only argument.
        val connection = input as SQLiteConnection
        // Every branch binds key as text to its single placeholder. In branches 0 and 2 the key is
        // matched against host_uuid, and everywhere else against uuid, so the same key value means
        // a host in one branch and an accessory or gateway in another.
        when (queryIndex) {
            0 -> {
                // The IS NULL test gives 0 or 1, so rows that have an order_index sort before rows
                // that do not. Inside each group the rows are ordered by fetch_time and then uuid,
                // and the order_index value itself plays no part. For example, rows (order_index
                // 5, fetch_time 10), (order_index 1, fetch_time 20) and (null, fetch_time 5) come
                // out in that same sequence. SQLite sorts NULL fetch_time values first within a
                // group.
                val _sql: String = "SELECT * FROM accessory WHERE host_uuid = ? ORDER BY order_index IS NULL, fetch_time, uuid"
                val _stmt: SQLiteStatement = connection.prepare(_sql)
                // The finally block closes the statement both on return and on any exception,
                // including one thrown by a converter or by the relationship fetch.
                try {
                    val _argIndex: Int = 1
                    // SQLite parameter positions start at 1, so 1 targets the only ? in the
                    // statement.
                    _stmt.bindText(_argIndex, key)
                    // Columns are found by name in the SELECT * result, so the table's physical
                    // column order does not matter. A renamed or dropped column makes
                    // getColumnIndexOrThrow throw before any row is read.
                    val _columnIndexOfHostUuid: Int = getColumnIndexOrThrow(_stmt, "host_uuid")
                    val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfModel: Int = getColumnIndexOrThrow(_stmt, "model")
                    val _columnIndexOfOnlineStatus: Int = getColumnIndexOrThrow(_stmt, "online_status")
                    val _columnIndexOfAttribute: Int = getColumnIndexOrThrow(_stmt, "attribute")
                    val _columnIndexOfLatestInfo: Int = getColumnIndexOrThrow(_stmt, "latest_info")
                    val _columnIndexOfOrderIndex: Int = getColumnIndexOrThrow(_stmt, "order_index")
                    val _columnIndexOfFetchTime: Int = getColumnIndexOrThrow(_stmt, "fetch_time")
                    // The map holds one entry per distinct host uuid. Its values start as null,
                    // and the second pass reads each row's gateway from this same map.
                    val _collectionInitMap: ArrayMap<String, GatewayInfo?> = ArrayMap<String, GatewayInfo?>()
                    // The first pass only collects host uuids, so the relationship fetch below
                    // runs once for all hosts instead of once per accessory row.
                    while (_stmt.step()) {
                        val _tmpKey: String
                        _tmpKey = _stmt.getText(_columnIndexOfHostUuid)
                        // put replaces the value of an existing key, so duplicate hosts collapse.
                        // Host uuids A, A, B give a map with two keys, and the fetch sees each
                        // host once.
                        _collectionInitMap.put(_tmpKey, null)
                    }
                    // reset rewinds the statement to before its first row and keeps the bound key,
                    // so the next loop starts again at the first row of the same result.
                    _stmt.reset()
                    // The fetch runs on the same connection while this statement is still open.
                    // Whatever it stores under a host uuid is what every accessory of that host
                    // receives in the second pass. A key whose value is still null gives those
                    // accessories a null gateway.
                    dao.__fetchRelationshipgatewayAsAppCacheDbLocalGatewayInfo(connection, _collectionInitMap as ArrayMap<String, GatewayInfo>)
                    // Rows are added in the SQL sort order, so the list keeps the ORDER BY
                    // sequence. When no row matches, the empty list is returned as is.
                    val _result: MutableList<CachedAccessory> = ArrayList<CachedAccessory>()
                    while (_stmt.step()) {
                        val _item: CachedAccessory
                        val _tmpInfo: AccessoryInfo
                        val _tmpUuid: String
                        // The first AccessoryInfo argument is read from host_uuid and the second
                        // from uuid. The four text columns read here have no isNull check, so they
                        // are expected to hold values.
                        _tmpUuid = _stmt.getText(_columnIndexOfHostUuid)
                        val _tmpUuid_1: String
                        _tmpUuid_1 = _stmt.getText(_columnIndexOfUuid)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmp: String
                        _tmp = _stmt.getText(_columnIndexOfModel)
                        val _tmpModel: NDDeviceModel?
                        _tmpModel = GatewayJsonCodec.deviceModelOf(_tmp)
                        val _tmpOnlineStatus: NDDevice.OnlineStatus
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(_columnIndexOfOnlineStatus)
                        // GatewayJsonCodec.onlineStatusOf turns the status text into a non-null
                        // NDDevice.OnlineStatus. Branch 3 does this differently and uses the
                        // enum's valueOf directly.
                        _tmpOnlineStatus = GatewayJsonCodec.onlineStatusOf(_tmp_1)
                        val _tmpAttribute: String?
                        if (_stmt.isNull(_columnIndexOfAttribute)) {
                          _tmpAttribute = null
                        } else {
                          _tmpAttribute = _stmt.getText(_columnIndexOfAttribute)
                        }
                        val _tmpLatestInfo: String?
                        if (_stmt.isNull(_columnIndexOfLatestInfo)) {
                          _tmpLatestInfo = null
                        } else {
                          _tmpLatestInfo = _stmt.getText(_columnIndexOfLatestInfo)
                        }
                        val _tmpOrderIndex: Int?
                        if (_stmt.isNull(_columnIndexOfOrderIndex)) {
                          _tmpOrderIndex = null
                        } else {
                          val _tmp_2: Int
                          // SQLite integers are read as Long and narrowed with toInt, which keeps
                          // only the low 32 bits. A stored 4294967297 becomes 1.
                          _tmp_2 = _stmt.getLong(_columnIndexOfOrderIndex).toInt()
                          _tmpOrderIndex = _tmp_2
                        }
                        val _tmpFetchTime: Long?
                        if (_stmt.isNull(_columnIndexOfFetchTime)) {
                          _tmpFetchTime = null
                        } else {
                          // fetch_time stays a Long with no narrowing, unlike order_index.
                          _tmpFetchTime = _stmt.getLong(_columnIndexOfFetchTime)
                        }
                        // Arguments are passed by position, so their order must follow the
                        // AccessoryInfo constructor. Swapping the two uuid reads would still
                        // compile but would swap the host and accessory ids.
                        _tmpInfo = AccessoryInfo(_tmpUuid,_tmpUuid_1,_tmpName,_tmpModel,_tmpOnlineStatus,_tmpAttribute,_tmpLatestInfo,_tmpOrderIndex,_tmpFetchTime)
                        val _tmpCollection: GatewayInfo?
                        val _tmp_3: String
                        _tmp_3 = _stmt.getText(_columnIndexOfHostUuid)
                        // host_uuid is read again for the lookup instead of reusing the first
                        // argument. Every key read here was added to the map during the first pass
                        // over the same rows.
                        _tmpCollection = _collectionInitMap[_tmp_3]
                        // Each accessory is paired with the value stored for its host, so
                        // accessories that share a host get the same GatewayInfo reference from
                        // the map.
                        _item = CachedAccessory(_tmpInfo,_tmpCollection)
                        _result.add(_item)
                    }
                    // Returning inside try still runs the finally block, so the statement is
                    // closed after the list is built.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            1 -> {
                // At most one gateway is mapped. The code steps only once, so if several rows
                // matched the uuid, only the first row returned is used.
                val _sql_1: String = "SELECT * FROM gateway WHERE uuid = ?"
                val _stmt_1: SQLiteStatement = connection.prepare(_sql_1)
                try {
                    val _argIndex_1: Int = 1
                    _stmt_1.bindText(_argIndex_1, key)
                    // Twenty-nine columns are resolved before stepping. Each one must exist in the
                    // gateway table, or getColumnIndexOrThrow throws and the finally block closes
                    // the statement.
                    val _columnIndexOfUuid_1: Int = getColumnIndexOrThrow(_stmt_1, "uuid")
                    val _columnIndexOfName_1: Int = getColumnIndexOrThrow(_stmt_1, "name")
                    val _columnIndexOfModel_1: Int = getColumnIndexOrThrow(_stmt_1, "model")
                    val _columnIndexOfOnlineStatus_1: Int = getColumnIndexOrThrow(_stmt_1, "online_status")
                    val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt_1, "profile_id")
                    val _columnIndexOfPid: Int = getColumnIndexOrThrow(_stmt_1, "pid")
                    val _columnIndexOfNetwork: Int = getColumnIndexOrThrow(_stmt_1, "network")
                    val _columnIndexOfFirmwareVersion: Int = getColumnIndexOrThrow(_stmt_1, "firmware_version")
                    val _columnIndexOfFirmwareSku: Int = getColumnIndexOrThrow(_stmt_1, "firmware_sku")
                    val _columnIndexOfIsApmodeEnabled: Int = getColumnIndexOrThrow(_stmt_1, "is_apmode_enabled")
                    val _columnIndexOfApModePassword: Int = getColumnIndexOrThrow(_stmt_1, "ap_mode_password")
                    val _columnIndexOfPostalCode: Int = getColumnIndexOrThrow(_stmt_1, "postal_code")
                    val _columnIndexOfLocationKey: Int = getColumnIndexOrThrow(_stmt_1, "location_key")
                    val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt_1, "city")
                    val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt_1, "latitude")
                    val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt_1, "longitude")
                    val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt_1, "rssi")
                    val _columnIndexOfActiveNetwork: Int = getColumnIndexOrThrow(_stmt_1, "active_network")
                    val _columnIndexOfNetworkPriority: Int = getColumnIndexOrThrow(_stmt_1, "network_priority")
                    val _columnIndexOfNetworkPriorities: Int = getColumnIndexOrThrow(_stmt_1, "network_priorities")
                    val _columnIndexOfIsApmodeModifying: Int = getColumnIndexOrThrow(_stmt_1, "is_apmode_modifying")
                    val _columnIndexOfIsWifiModifying: Int = getColumnIndexOrThrow(_stmt_1, "is_wifi_modifying")
                    val _columnIndexOfOtaStatus: Int = getColumnIndexOrThrow(_stmt_1, "ota_status")
                    val _columnIndexOfOrderIndex_1: Int = getColumnIndexOrThrow(_stmt_1, "order_index")
                    val _columnIndexOfFetchTime_1: Int = getColumnIndexOrThrow(_stmt_1, "fetch_time")
                    val _columnIndexOfWeather: Int = getColumnIndexOrThrow(_stmt_1, "weather")
                    val _columnIndexOfUsbEth: Int = getColumnIndexOrThrow(_stmt_1, "usb_eth")
                    val _columnIndexOfRj45Eth: Int = getColumnIndexOrThrow(_stmt_1, "rj45_eth")
                    val _columnIndexOfEthernet: Int = getColumnIndexOrThrow(_stmt_1, "ethernet")
                    // The value is declared without one and assigned exactly once on each side of
                    // the step test: a mapped GatewayInfo when a row exists, or null when no
                    // gateway has the uuid.
                    val _result_1: GatewayInfo?
                    if (_stmt_1.step()) {
                        val _tmpUuid_2: String
                        // uuid, name, model and online_status are read without isNull checks.
                        // Every other text column keeps SQL NULL as Kotlin null.
                        _tmpUuid_2 = _stmt_1.getText(_columnIndexOfUuid_1)
                        val _tmpName_1: String
                        _tmpName_1 = _stmt_1.getText(_columnIndexOfName_1)
                        val _tmpModel_1: NDDeviceModel?
                        val _tmp_4: String
                        _tmp_4 = _stmt_1.getText(_columnIndexOfModel_1)
                        _tmpModel_1 = GatewayJsonCodec.deviceModelOf(_tmp_4)
                        val _tmpOnlineStatus_1: NDDevice.OnlineStatus
                        val _tmp_5: String
                        _tmp_5 = _stmt_1.getText(_columnIndexOfOnlineStatus_1)
                        _tmpOnlineStatus_1 = GatewayJsonCodec.onlineStatusOf(_tmp_5)
                        val _tmpProfileId: String?
                        if (_stmt_1.isNull(_columnIndexOfProfileId)) {
                          _tmpProfileId = null
                        } else {
                          _tmpProfileId = _stmt_1.getText(_columnIndexOfProfileId)
                        }
                        val _tmpPid: String?
                        if (_stmt_1.isNull(_columnIndexOfPid)) {
                          _tmpPid = null
                        } else {
                          _tmpPid = _stmt_1.getText(_columnIndexOfPid)
                        }
                        val _tmpNetwork: String?
                        if (_stmt_1.isNull(_columnIndexOfNetwork)) {
                          _tmpNetwork = null
                        } else {
                          _tmpNetwork = _stmt_1.getText(_columnIndexOfNetwork)
                        }
                        val _tmpFirmwareVersion: String?
                        if (_stmt_1.isNull(_columnIndexOfFirmwareVersion)) {
                          _tmpFirmwareVersion = null
                        } else {
                          _tmpFirmwareVersion = _stmt_1.getText(_columnIndexOfFirmwareVersion)
                        }
                        val _tmpFirmwareSku: String?
                        if (_stmt_1.isNull(_columnIndexOfFirmwareSku)) {
                          _tmpFirmwareSku = null
                        } else {
                          _tmpFirmwareSku = _stmt_1.getText(_columnIndexOfFirmwareSku)
                        }
                        val _tmp_6: Int?
                        if (_stmt_1.isNull(_columnIndexOfIsApmodeEnabled)) {
                          _tmp_6 = null
                        } else {
                          // Boolean flags are stored as integers. The value is read as a Long,
                          // narrowed to Int, and compared with zero on the next lines.
                          _tmp_6 = _stmt_1.getLong(_columnIndexOfIsApmodeEnabled).toInt()
                        }
                        val _tmpIsApmodeEnabled: Boolean?
                        _tmpIsApmodeEnabled = _tmp_6?.let { it != 0 }
                        val _tmpApModePassword: String?
                        if (_stmt_1.isNull(_columnIndexOfApModePassword)) {
                          _tmpApModePassword = null
                        } else {
                          _tmpApModePassword = _stmt_1.getText(_columnIndexOfApModePassword)
                        }
                        val _tmpPostalCode: String?
                        if (_stmt_1.isNull(_columnIndexOfPostalCode)) {
                          _tmpPostalCode = null
                        } else {
                          _tmpPostalCode = _stmt_1.getText(_columnIndexOfPostalCode)
                        }
                        val _tmpLocationKey: String?
                        if (_stmt_1.isNull(_columnIndexOfLocationKey)) {
                          _tmpLocationKey = null
                        } else {
                          _tmpLocationKey = _stmt_1.getText(_columnIndexOfLocationKey)
                        }
                        val _tmpCity: String?
                        if (_stmt_1.isNull(_columnIndexOfCity)) {
                          _tmpCity = null
                        } else {
                          _tmpCity = _stmt_1.getText(_columnIndexOfCity)
                        }
                        // Latitude, longitude and rssi are kept as the text stored in their
                        // columns; no numeric parsing happens here.
                        val _tmpLatitude: String?
                        if (_stmt_1.isNull(_columnIndexOfLatitude)) {
                          _tmpLatitude = null
                        } else {
                          _tmpLatitude = _stmt_1.getText(_columnIndexOfLatitude)
                        }
                        val _tmpLongitude: String?
                        if (_stmt_1.isNull(_columnIndexOfLongitude)) {
                          _tmpLongitude = null
                        } else {
                          _tmpLongitude = _stmt_1.getText(_columnIndexOfLongitude)
                        }
                        val _tmpRssi: String?
                        if (_stmt_1.isNull(_columnIndexOfRssi)) {
                          _tmpRssi = null
                        } else {
                          _tmpRssi = _stmt_1.getText(_columnIndexOfRssi)
                        }
                        val _tmpActiveNetwork: NDGateway.ActiveNetwork?
                        val _tmp_7: String?
                        if (_stmt_1.isNull(_columnIndexOfActiveNetwork)) {
                          _tmp_7 = null
                        } else {
                          _tmp_7 = _stmt_1.getText(_columnIndexOfActiveNetwork)
                        }
                        // The converter is called only for non-null text, so stringToActiveNetwork
                        // never receives null from this path. A NULL column gives a null active
                        // network.
                        if (_tmp_7 == null) {
                          _tmpActiveNetwork = null
                        } else {
                          _tmpActiveNetwork = DeviceDao_Impl.stringToActiveNetwork(_tmp_7)
                        }
                        val _tmpNetworkPriority: NDGateway.NetworkPriority?
                        val _tmp_8: String?
                        if (_stmt_1.isNull(_columnIndexOfNetworkPriority)) {
                          _tmp_8 = null
                        } else {
                          _tmp_8 = _stmt_1.getText(_columnIndexOfNetworkPriority)
                        }
                        if (_tmp_8 == null) {
                          _tmpNetworkPriority = null
                        } else {
                          // The same guard as for active_network applies: NULL text skips
                          // stringToNetworkPriority entirely.
                          _tmpNetworkPriority = DeviceDao_Impl.stringToNetworkPriority(_tmp_8)
                        }
                        val _tmpNetworkPriorities: List<NDGateway.NetworkInterface>?
                        val _tmp_9: String?
                        if (_stmt_1.isNull(_columnIndexOfNetworkPriorities)) {
                          _tmp_9 = null
                        } else {
                          _tmp_9 = _stmt_1.getText(_columnIndexOfNetworkPriorities)
                        }
                        // Unlike the two columns above, the possibly null text goes straight to
                        // GatewayJsonCodec.parseNetworkPriorities, so that method decides what a
                        // NULL column becomes.
                        _tmpNetworkPriorities = GatewayJsonCodec.parseNetworkPriorities(_tmp_9)
                        val _tmp_10: Int?
                        if (_stmt_1.isNull(_columnIndexOfIsApmodeModifying)) {
                          _tmp_10 = null
                        } else {
                          _tmp_10 = _stmt_1.getLong(_columnIndexOfIsApmodeModifying).toInt()
                        }
                        val _tmpIsApmodeModifying: Boolean?
                        _tmpIsApmodeModifying = _tmp_10?.let { it != 0 }
                        val _tmp_11: Int?
                        if (_stmt_1.isNull(_columnIndexOfIsWifiModifying)) {
                          _tmp_11 = null
                        } else {
                          _tmp_11 = _stmt_1.getLong(_columnIndexOfIsWifiModifying).toInt()
                        }
                        val _tmpIsWifiModifying: Boolean?
                        _tmpIsWifiModifying = _tmp_11?.let { it != 0 }
                        val _tmpOtaStatus: StatusCode
                        val _tmp_12: Int?
                        if (_stmt_1.isNull(_columnIndexOfOtaStatus)) {
                          _tmp_12 = null
                        } else {
                          // A NULL ota_status is passed on as a null Int rather than as 0, so
                          // statusCodeOf can tell a missing value from a stored zero.
                          _tmp_12 = _stmt_1.getLong(_columnIndexOfOtaStatus).toInt()
                        }
                        // GatewayJsonCodec.statusCodeOf maps the stored integer to a StatusCode
                        // and may return null. The next check turns null into a failure because
                        // GatewayInfo requires a non-null status.
                        val _tmp_13: StatusCode? = GatewayJsonCodec.statusCodeOf(_tmp_12)
                        if (_tmp_13 == null) {
                          // error throws IllegalStateException and aborts the whole lookup. No
                          // GatewayInfo is returned, the exception leaves invoke, and the finally
                          // block still closes the statement.
                          error("Expected NON-NULL 'io.mirilin.product.dalretia.socket.`impl`.websocket.enums.StatusCode', but it was NULL.")
                        } else {
                          _tmpOtaStatus = _tmp_13
                        }
                        val _tmpOrderIndex_1: Int?
                        if (_stmt_1.isNull(_columnIndexOfOrderIndex_1)) {
                          _tmpOrderIndex_1 = null
                        } else {
                          val _tmp_14: Int
                          // order_index is narrowed from Long to Int the same way as in the
                          // accessory branches, keeping only the low 32 bits.
                          _tmp_14 = _stmt_1.getLong(_columnIndexOfOrderIndex_1).toInt()
                          _tmpOrderIndex_1 = _tmp_14
                        }
                        val _tmpFetchTime_1: Long?
                        if (_stmt_1.isNull(_columnIndexOfFetchTime_1)) {
                          _tmpFetchTime_1 = null
                        } else {
                          _tmpFetchTime_1 = _stmt_1.getLong(_columnIndexOfFetchTime_1)
                        }
                        val _tmpWeather: GatewayWeatherInfo?
                        val _tmp_15: String?
                        if (_stmt_1.isNull(_columnIndexOfWeather)) {
                          _tmp_15 = null
                        } else {
                          _tmp_15 = _stmt_1.getText(_columnIndexOfWeather)
                        }
                        // The weather JSON text, or null, is decoded by
                        // GatewayJsonCodec.parseGatewayWeather. Any exception it throws leaves
                        // invoke after the finally block closes the statement.
                        _tmpWeather = GatewayJsonCodec.parseGatewayWeather(_tmp_15)
                        val _tmpUsb2Ethernet: List<Usb2Ethernet>?
                        val _tmp_16: String?
                        if (_stmt_1.isNull(_columnIndexOfUsbEth)) {
                          _tmp_16 = null
                        } else {
                          _tmp_16 = _stmt_1.getText(_columnIndexOfUsbEth)
                        }
                        // usb_eth, rj45_eth and ethernet are each decoded from their own column by
                        // GatewayJsonCodec. The first two become lists and the last becomes a
                        // single Ethernet value, and each codec method receives null for a NULL
                        // column.
                        _tmpUsb2Ethernet = GatewayJsonCodec.parseUsb2Ethernets(_tmp_16)
                        val _tmpRj45Ehternet: List<Rj45Ethernet>?
                        val _tmp_17: String?
                        if (_stmt_1.isNull(_columnIndexOfRj45Eth)) {
                          _tmp_17 = null
                        } else {
                          _tmp_17 = _stmt_1.getText(_columnIndexOfRj45Eth)
                        }
                        _tmpRj45Ehternet = GatewayJsonCodec.parseRj45Ethernets(_tmp_17)
                        val _tmpEthernet: Ethernet?
                        val _tmp_18: String?
                        if (_stmt_1.isNull(_columnIndexOfEthernet)) {
                          _tmp_18 = null
                        } else {
                          _tmp_18 = _stmt_1.getText(_columnIndexOfEthernet)
                        }
                        _tmpEthernet = GatewayJsonCodec.parseEthernet(_tmp_18)
                        // The 29 values are passed by position, so their order must match the
                        // GatewayInfo constructor. Many neighbouring arguments are String?, so
                        // swapping two of them would still compile but would silently mislabel
                        // fields.
                        _result_1 = GatewayInfo(_tmpUuid_2,_tmpName_1,_tmpModel_1,_tmpOnlineStatus_1,_tmpProfileId,_tmpPid,_tmpNetwork,_tmpFirmwareVersion,_tmpFirmwareSku,_tmpIsApmodeEnabled,_tmpApModePassword,_tmpPostalCode,_tmpLocationKey,_tmpCity,_tmpLatitude,_tmpLongitude,_tmpRssi,_tmpActiveNetwork,_tmpNetworkPriority,_tmpNetworkPriorities,_tmpIsApmodeModifying,_tmpIsWifiModifying,_tmpOtaStatus,_tmpOrderIndex_1,_tmpFetchTime_1,_tmpWeather,_tmpUsb2Ethernet,_tmpRj45Ehternet,_tmpEthernet)
                    } else {
                        // A uuid with no matching row gives null here, not an exception.
                        _result_1 = null
                    }
                    return _result_1
                } finally {
                    _stmt_1.close()
                }
            }
            2 -> {
                // This is the same accessory listing as branch 0, but after the order_index IS
                // NULL split the rows are sorted by model and then name before fetch_time and
                // uuid. model is compared as its stored value, so the order follows the raw column
                // text rather than the decoded NDDeviceModel.
                val _sql_2: String = "SELECT * FROM accessory WHERE host_uuid = ? ORDER BY order_index IS NULL, model, name, fetch_time, uuid"
                val _stmt_2: SQLiteStatement = connection.prepare(_sql_2)
                try {
                    val _argIndex_2: Int = 1
                    _stmt_2.bindText(_argIndex_2, key)
                    // The nine accessory columns are resolved by name exactly as in branch 0, so
                    // both branches must change together if the accessory table changes.
                    val _columnIndexOfHostUuid_1: Int = getColumnIndexOrThrow(_stmt_2, "host_uuid")
                    val _columnIndexOfUuid_2: Int = getColumnIndexOrThrow(_stmt_2, "uuid")
                    val _columnIndexOfName_2: Int = getColumnIndexOrThrow(_stmt_2, "name")
                    val _columnIndexOfModel_2: Int = getColumnIndexOrThrow(_stmt_2, "model")
                    val _columnIndexOfOnlineStatus_2: Int = getColumnIndexOrThrow(_stmt_2, "online_status")
                    val _columnIndexOfAttribute_1: Int = getColumnIndexOrThrow(_stmt_2, "attribute")
                    val _columnIndexOfLatestInfo_1: Int = getColumnIndexOrThrow(_stmt_2, "latest_info")
                    val _columnIndexOfOrderIndex_2: Int = getColumnIndexOrThrow(_stmt_2, "order_index")
                    val _columnIndexOfFetchTime_2: Int = getColumnIndexOrThrow(_stmt_2, "fetch_time")
                    // The host map is used just as in branch 0: distinct host uuids are collected
                    // first, then the relationship fetch runs, then each row looks up its host.
                    val _collectionInitMap_1: ArrayMap<String, GatewayInfo?> = ArrayMap<String, GatewayInfo?>()
                    while (_stmt_2.step()) {
                        val _tmpKey_1: String
                        _tmpKey_1 = _stmt_2.getText(_columnIndexOfHostUuid_1)
                        // Duplicate host uuids again collapse into one key, so the fetch sees each
                        // host once however many accessories it has.
                        _collectionInitMap_1.put(_tmpKey_1, null)
                    }
                    // The statement is rewound before the second pass, and the bound key is kept
                    // for the rerun.
                    _stmt_2.reset()
                    // The lookup runs on the same open connection. The entry it leaves for each
                    // host is what the second pass attaches, and a null entry gives a null
                    // gateway.
                    dao.__fetchRelationshipgatewayAsAppCacheDbLocalGatewayInfo(connection, _collectionInitMap_1 as ArrayMap<String, GatewayInfo>)
                    val _result_2: MutableList<CachedAccessory> = ArrayList<CachedAccessory>()
                    // The second pass walks the same rows again in the new sort order and builds
                    // one CachedAccessory per row.
                    while (_stmt_2.step()) {
                        val _item_1: CachedAccessory
                        val _tmpInfo_1: AccessoryInfo
                        val _tmpUuid_3: String
                        _tmpUuid_3 = _stmt_2.getText(_columnIndexOfHostUuid_1)
                        val _tmpUuid_4: String
                        _tmpUuid_4 = _stmt_2.getText(_columnIndexOfUuid_2)
                        val _tmpName_2: String
                        _tmpName_2 = _stmt_2.getText(_columnIndexOfName_2)
                        val _tmp_19: String
                        _tmp_19 = _stmt_2.getText(_columnIndexOfModel_2)
                        val _tmpModel_2: NDDeviceModel?
                        _tmpModel_2 = GatewayJsonCodec.deviceModelOf(_tmp_19)
                        val _tmpOnlineStatus_2: NDDevice.OnlineStatus
                        val _tmp_20: String
                        _tmp_20 = _stmt_2.getText(_columnIndexOfOnlineStatus_2)
                        _tmpOnlineStatus_2 = GatewayJsonCodec.onlineStatusOf(_tmp_20)
                        val _tmpAttribute_1: String?
                        if (_stmt_2.isNull(_columnIndexOfAttribute_1)) {
                          _tmpAttribute_1 = null
                        } else {
                          _tmpAttribute_1 = _stmt_2.getText(_columnIndexOfAttribute_1)
                        }
                        val _tmpLatestInfo_1: String?
                        if (_stmt_2.isNull(_columnIndexOfLatestInfo_1)) {
                          _tmpLatestInfo_1 = null
                        } else {
                          _tmpLatestInfo_1 = _stmt_2.getText(_columnIndexOfLatestInfo_1)
                        }
                        val _tmpOrderIndex_2: Int?
                        if (_stmt_2.isNull(_columnIndexOfOrderIndex_2)) {
                          _tmpOrderIndex_2 = null
                        } else {
                          val _tmp_21: Int
                          _tmp_21 = _stmt_2.getLong(_columnIndexOfOrderIndex_2).toInt()
                          _tmpOrderIndex_2 = _tmp_21
                        }
                        val _tmpFetchTime_2: Long?
                        if (_stmt_2.isNull(_columnIndexOfFetchTime_2)) {
                          _tmpFetchTime_2 = null
                        } else {
                          _tmpFetchTime_2 = _stmt_2.getLong(_columnIndexOfFetchTime_2)
                        }
                        _tmpInfo_1 = AccessoryInfo(_tmpUuid_3,_tmpUuid_4,_tmpName_2,_tmpModel_2,_tmpOnlineStatus_2,_tmpAttribute_1,_tmpLatestInfo_1,_tmpOrderIndex_2,_tmpFetchTime_2)
                        val _tmpCollection_1: GatewayInfo?
                        val _tmp_22: String
                        // The host's gateway is looked up by the host_uuid of the current row,
                        // which was collected during the first pass.
                        _tmp_22 = _stmt_2.getText(_columnIndexOfHostUuid_1)
                        _tmpCollection_1 = _collectionInitMap_1[_tmp_22]
                        _item_1 = CachedAccessory(_tmpInfo_1,_tmpCollection_1)
                        _result_2.add(_item_1)
                    }
                    // The list may be empty and keeps the model-and-name sort order of this query.
                    return _result_2
                } finally {
                    _stmt_2.close()
                }
            }
            3 -> {
                // Only online_status is selected, so it is column 0 and no lookup by name is
                // needed.
                val _sql_3: String = "SELECT online_status FROM accessory WHERE uuid = ?"
                val _stmt_3: SQLiteStatement = connection.prepare(_sql_3)
                try {
                    val _argIndex_3: Int = 1
                    _stmt_3.bindText(_argIndex_3, key)
                    val _result_3: NDDevice.OnlineStatus?
                    if (_stmt_3.step()) {
                        val _tmp_23: String?
                        if (_stmt_3.isNull(0)) {
                          _tmp_23 = null
                        } else {
                          // Index 0 refers to the single selected column.
                          _tmp_23 = _stmt_3.getText(0)
                        }
                        // Both a missing accessory and a NULL status end as null, so the caller
                        // cannot tell the two cases apart from the result.
                        if (_tmp_23 == null) {
                          _result_3 = null
                        } else {
                          // valueOf needs the exact enum constant name and throws
                          // IllegalArgumentException for any other text, including a different
                          // letter case. The exception leaves invoke after the statement is
                          // closed.
                          _result_3 = NDDevice.OnlineStatus.valueOf(_tmp_23)
                        }
                    } else {
                        _result_3 = null
                    }
                    return _result_3
                } finally {
                    _stmt_3.close()
                }
            }
            4 -> {
                // A single accessory is fetched by its own uuid, without the host gateway that
                // branches 0 and 2 attach.
                val _sql_4: String = "SELECT * FROM accessory WHERE uuid = ?"
                val _stmt_4: SQLiteStatement = connection.prepare(_sql_4)
                try {
                    val _argIndex_4: Int = 1
                    _stmt_4.bindText(_argIndex_4, key)
                    // These are the same nine accessory columns as the list branches, resolved by
                    // name before the single step.
                    val _columnIndexOfHostUuid_2: Int = getColumnIndexOrThrow(_stmt_4, "host_uuid")
                    val _columnIndexOfUuid_3: Int = getColumnIndexOrThrow(_stmt_4, "uuid")
                    val _columnIndexOfName_3: Int = getColumnIndexOrThrow(_stmt_4, "name")
                    val _columnIndexOfModel_3: Int = getColumnIndexOrThrow(_stmt_4, "model")
                    val _columnIndexOfOnlineStatus_3: Int = getColumnIndexOrThrow(_stmt_4, "online_status")
                    val _columnIndexOfAttribute_2: Int = getColumnIndexOrThrow(_stmt_4, "attribute")
                    val _columnIndexOfLatestInfo_2: Int = getColumnIndexOrThrow(_stmt_4, "latest_info")
                    val _columnIndexOfOrderIndex_3: Int = getColumnIndexOrThrow(_stmt_4, "order_index")
                    val _columnIndexOfFetchTime_3: Int = getColumnIndexOrThrow(_stmt_4, "fetch_time")
                    // The result is assigned once: an AccessoryInfo when the first step finds a
                    // row, or null otherwise. Any further matching rows are ignored.
                    val _result_4: AccessoryInfo?
                    if (_stmt_4.step()) {
                        val _tmpHostUuid: String
                        // The host uuid feeds the first constructor argument, which is the same
                        // column branches 0 and 2 pass first.
                        _tmpHostUuid = _stmt_4.getText(_columnIndexOfHostUuid_2)
                        val _tmpUuid_5: String
                        _tmpUuid_5 = _stmt_4.getText(_columnIndexOfUuid_3)
                        val _tmpName_3: String
                        _tmpName_3 = _stmt_4.getText(_columnIndexOfName_3)
                        val _tmp_24: String
                        _tmp_24 = _stmt_4.getText(_columnIndexOfModel_3)
                        val _tmpModel_3: NDDeviceModel?
                        _tmpModel_3 = GatewayJsonCodec.deviceModelOf(_tmp_24)
                        val _tmpOnlineStatus_3: NDDevice.OnlineStatus
                        val _tmp_25: String
                        _tmp_25 = _stmt_4.getText(_columnIndexOfOnlineStatus_3)
                        _tmpOnlineStatus_3 = GatewayJsonCodec.onlineStatusOf(_tmp_25)
                        val _tmpAttribute_2: String?
                        if (_stmt_4.isNull(_columnIndexOfAttribute_2)) {
                          _tmpAttribute_2 = null
                        } else {
                          _tmpAttribute_2 = _stmt_4.getText(_columnIndexOfAttribute_2)
                        }
                        val _tmpLatestInfo_2: String?
                        if (_stmt_4.isNull(_columnIndexOfLatestInfo_2)) {
                          _tmpLatestInfo_2 = null
                        } else {
                          _tmpLatestInfo_2 = _stmt_4.getText(_columnIndexOfLatestInfo_2)
                        }
                        val _tmpOrderIndex_3: Int?
                        if (_stmt_4.isNull(_columnIndexOfOrderIndex_3)) {
                          _tmpOrderIndex_3 = null
                        } else {
                          val _tmp_26: Int
                          _tmp_26 = _stmt_4.getLong(_columnIndexOfOrderIndex_3).toInt()
                          _tmpOrderIndex_3 = _tmp_26
                        }
                        val _tmpFetchTime_3: Long?
                        if (_stmt_4.isNull(_columnIndexOfFetchTime_3)) {
                          _tmpFetchTime_3 = null
                        } else {
                          _tmpFetchTime_3 = _stmt_4.getLong(_columnIndexOfFetchTime_3)
                        }
                        // The nine arguments follow the same order as in the list branches, so a
                        // change to AccessoryInfo touches three constructor calls in this class.
                        _result_4 = AccessoryInfo(_tmpHostUuid,_tmpUuid_5,_tmpName_3,_tmpModel_3,_tmpOnlineStatus_3,_tmpAttribute_2,_tmpLatestInfo_2,_tmpOrderIndex_3,_tmpFetchTime_3)
                    } else {
                        _result_4 = null
                    }
                    // The result is null only when no accessory has the uuid. A present row always
                    // yields an AccessoryInfo unless a converter throws.
                    return _result_4
                } finally {
                    _stmt_4.close()
                }
            }
            else -> {
                // Any queryIndex not matched above, such as 5 or -1, reaches this branch. Its SQL
                // and mapping repeat branch 1, so a change to the gateway table or to GatewayInfo
                // has to be made in both copies.
                val _sql_5: String = "SELECT * FROM gateway WHERE uuid = ?"
                val _stmt_5: SQLiteStatement = connection.prepare(_sql_5)
                try {
                    val _argIndex_5: Int = 1
                    _stmt_5.bindText(_argIndex_5, key)
                    // These are the same twenty-nine column names as branch 1, resolved by name
                    // before stepping.
                    val _columnIndexOfUuid_4: Int = getColumnIndexOrThrow(_stmt_5, "uuid")
                    val _columnIndexOfName_4: Int = getColumnIndexOrThrow(_stmt_5, "name")
                    val _columnIndexOfModel_4: Int = getColumnIndexOrThrow(_stmt_5, "model")
                    val _columnIndexOfOnlineStatus_4: Int = getColumnIndexOrThrow(_stmt_5, "online_status")
                    val _columnIndexOfProfileId_1: Int = getColumnIndexOrThrow(_stmt_5, "profile_id")
                    val _columnIndexOfPid_1: Int = getColumnIndexOrThrow(_stmt_5, "pid")
                    val _columnIndexOfNetwork_1: Int = getColumnIndexOrThrow(_stmt_5, "network")
                    val _columnIndexOfFirmwareVersion_1: Int = getColumnIndexOrThrow(_stmt_5, "firmware_version")
                    val _columnIndexOfFirmwareSku_1: Int = getColumnIndexOrThrow(_stmt_5, "firmware_sku")
                    val _columnIndexOfIsApmodeEnabled_1: Int = getColumnIndexOrThrow(_stmt_5, "is_apmode_enabled")
                    val _columnIndexOfApModePassword_1: Int = getColumnIndexOrThrow(_stmt_5, "ap_mode_password")
                    val _columnIndexOfPostalCode_1: Int = getColumnIndexOrThrow(_stmt_5, "postal_code")
                    val _columnIndexOfLocationKey_1: Int = getColumnIndexOrThrow(_stmt_5, "location_key")
                    val _columnIndexOfCity_1: Int = getColumnIndexOrThrow(_stmt_5, "city")
                    val _columnIndexOfLatitude_1: Int = getColumnIndexOrThrow(_stmt_5, "latitude")
                    val _columnIndexOfLongitude_1: Int = getColumnIndexOrThrow(_stmt_5, "longitude")
                    val _columnIndexOfRssi_1: Int = getColumnIndexOrThrow(_stmt_5, "rssi")
                    val _columnIndexOfActiveNetwork_1: Int = getColumnIndexOrThrow(_stmt_5, "active_network")
                    val _columnIndexOfNetworkPriority_1: Int = getColumnIndexOrThrow(_stmt_5, "network_priority")
                    val _columnIndexOfNetworkPriorities_1: Int = getColumnIndexOrThrow(_stmt_5, "network_priorities")
                    val _columnIndexOfIsApmodeModifying_1: Int = getColumnIndexOrThrow(_stmt_5, "is_apmode_modifying")
                    val _columnIndexOfIsWifiModifying_1: Int = getColumnIndexOrThrow(_stmt_5, "is_wifi_modifying")
                    val _columnIndexOfOtaStatus_1: Int = getColumnIndexOrThrow(_stmt_5, "ota_status")
                    val _columnIndexOfOrderIndex_4: Int = getColumnIndexOrThrow(_stmt_5, "order_index")
                    val _columnIndexOfFetchTime_4: Int = getColumnIndexOrThrow(_stmt_5, "fetch_time")
                    val _columnIndexOfWeather_1: Int = getColumnIndexOrThrow(_stmt_5, "weather")
                    val _columnIndexOfUsbEth_1: Int = getColumnIndexOrThrow(_stmt_5, "usb_eth")
                    val _columnIndexOfRj45Eth_1: Int = getColumnIndexOrThrow(_stmt_5, "rj45_eth")
                    val _columnIndexOfEthernet_1: Int = getColumnIndexOrThrow(_stmt_5, "ethernet")
                    val _result_5: GatewayInfo?
                    if (_stmt_5.step()) {
                        val _tmpUuid_6: String
                        _tmpUuid_6 = _stmt_5.getText(_columnIndexOfUuid_4)
                        // As in branch 1, the four identity and status columns are read without
                        // isNull checks, and every other text column keeps NULL as null.
                        val _tmpName_4: String
                        _tmpName_4 = _stmt_5.getText(_columnIndexOfName_4)
                        val _tmpModel_4: NDDeviceModel?
                        val _tmp_27: String
                        _tmp_27 = _stmt_5.getText(_columnIndexOfModel_4)
                        _tmpModel_4 = GatewayJsonCodec.deviceModelOf(_tmp_27)
                        val _tmpOnlineStatus_4: NDDevice.OnlineStatus
                        val _tmp_28: String
                        _tmp_28 = _stmt_5.getText(_columnIndexOfOnlineStatus_4)
                        _tmpOnlineStatus_4 = GatewayJsonCodec.onlineStatusOf(_tmp_28)
                        val _tmpProfileId_1: String?
                        if (_stmt_5.isNull(_columnIndexOfProfileId_1)) {
                          _tmpProfileId_1 = null
                        } else {
                          _tmpProfileId_1 = _stmt_5.getText(_columnIndexOfProfileId_1)
                        }
                        val _tmpPid_1: String?
                        if (_stmt_5.isNull(_columnIndexOfPid_1)) {
                          _tmpPid_1 = null
                        } else {
                          _tmpPid_1 = _stmt_5.getText(_columnIndexOfPid_1)
                        }
                        val _tmpNetwork_1: String?
                        if (_stmt_5.isNull(_columnIndexOfNetwork_1)) {
                          _tmpNetwork_1 = null
                        } else {
                          _tmpNetwork_1 = _stmt_5.getText(_columnIndexOfNetwork_1)
                        }
                        val _tmpFirmwareVersion_1: String?
                        if (_stmt_5.isNull(_columnIndexOfFirmwareVersion_1)) {
                          _tmpFirmwareVersion_1 = null
                        } else {
                          _tmpFirmwareVersion_1 = _stmt_5.getText(_columnIndexOfFirmwareVersion_1)
                        }
                        val _tmpFirmwareSku_1: String?
                        if (_stmt_5.isNull(_columnIndexOfFirmwareSku_1)) {
                          _tmpFirmwareSku_1 = null
                        } else {
                          _tmpFirmwareSku_1 = _stmt_5.getText(_columnIndexOfFirmwareSku_1)
                        }
                        val _tmp_29: Int?
                        if (_stmt_5.isNull(_columnIndexOfIsApmodeEnabled_1)) {
                          _tmp_29 = null
                        } else {
                          _tmp_29 = _stmt_5.getLong(_columnIndexOfIsApmodeEnabled_1).toInt()
                        }
                        val _tmpIsApmodeEnabled_1: Boolean?
                        _tmpIsApmodeEnabled_1 = _tmp_29?.let { it != 0 }
                        val _tmpApModePassword_1: String?
                        if (_stmt_5.isNull(_columnIndexOfApModePassword_1)) {
                          _tmpApModePassword_1 = null
                        } else {
                          _tmpApModePassword_1 = _stmt_5.getText(_columnIndexOfApModePassword_1)
                        }
                        val _tmpPostalCode_1: String?
                        if (_stmt_5.isNull(_columnIndexOfPostalCode_1)) {
                          _tmpPostalCode_1 = null
                        } else {
                          _tmpPostalCode_1 = _stmt_5.getText(_columnIndexOfPostalCode_1)
                        }
                        val _tmpLocationKey_1: String?
                        if (_stmt_5.isNull(_columnIndexOfLocationKey_1)) {
                          _tmpLocationKey_1 = null
                        } else {
                          _tmpLocationKey_1 = _stmt_5.getText(_columnIndexOfLocationKey_1)
                        }
                        val _tmpCity_1: String?
                        if (_stmt_5.isNull(_columnIndexOfCity_1)) {
                          _tmpCity_1 = null
                        } else {
                          _tmpCity_1 = _stmt_5.getText(_columnIndexOfCity_1)
                        }
                        val _tmpLatitude_1: String?
                        if (_stmt_5.isNull(_columnIndexOfLatitude_1)) {
                          _tmpLatitude_1 = null
                        } else {
                          _tmpLatitude_1 = _stmt_5.getText(_columnIndexOfLatitude_1)
                        }
                        val _tmpLongitude_1: String?
                        if (_stmt_5.isNull(_columnIndexOfLongitude_1)) {
                          _tmpLongitude_1 = null
                        } else {
                          _tmpLongitude_1 = _stmt_5.getText(_columnIndexOfLongitude_1)
                        }
                        val _tmpRssi_1: String?
                        if (_stmt_5.isNull(_columnIndexOfRssi_1)) {
                          _tmpRssi_1 = null
                        } else {
                          _tmpRssi_1 = _stmt_5.getText(_columnIndexOfRssi_1)
                        }
                        val _tmpActiveNetwork_1: NDGateway.ActiveNetwork?
                        val _tmp_30: String?
                        if (_stmt_5.isNull(_columnIndexOfActiveNetwork_1)) {
                          _tmp_30 = null
                        } else {
                          _tmp_30 = _stmt_5.getText(_columnIndexOfActiveNetwork_1)
                        }
                        // The converter is skipped for NULL text, so a missing active network
                        // stays null.
                        if (_tmp_30 == null) {
                          _tmpActiveNetwork_1 = null
                        } else {
                          _tmpActiveNetwork_1 = DeviceDao_Impl.stringToActiveNetwork(_tmp_30)
                        }
                        val _tmpNetworkPriority_1: NDGateway.NetworkPriority?
                        val _tmp_31: String?
                        if (_stmt_5.isNull(_columnIndexOfNetworkPriority_1)) {
                          _tmp_31 = null
                        } else {
                          _tmp_31 = _stmt_5.getText(_columnIndexOfNetworkPriority_1)
                        }
                        if (_tmp_31 == null) {
                          _tmpNetworkPriority_1 = null
                        } else {
                          _tmpNetworkPriority_1 = DeviceDao_Impl.stringToNetworkPriority(_tmp_31)
                        }
                        val _tmpNetworkPriorities_1: List<NDGateway.NetworkInterface>?
                        val _tmp_32: String?
                        if (_stmt_5.isNull(_columnIndexOfNetworkPriorities_1)) {
                          _tmp_32 = null
                        } else {
                          _tmp_32 = _stmt_5.getText(_columnIndexOfNetworkPriorities_1)
                        }
                        // The possibly null text is passed to the codec unchanged, so the codec
                        // decides the result for NULL.
                        _tmpNetworkPriorities_1 = GatewayJsonCodec.parseNetworkPriorities(_tmp_32)
                        val _tmp_33: Int?
                        if (_stmt_5.isNull(_columnIndexOfIsApmodeModifying_1)) {
                          _tmp_33 = null
                        } else {
                          _tmp_33 = _stmt_5.getLong(_columnIndexOfIsApmodeModifying_1).toInt()
                        }
                        val _tmpIsApmodeModifying_1: Boolean?
                        _tmpIsApmodeModifying_1 = _tmp_33?.let { it != 0 }
                        val _tmp_34: Int?
                        if (_stmt_5.isNull(_columnIndexOfIsWifiModifying_1)) {
                          _tmp_34 = null
                        } else {
                          _tmp_34 = _stmt_5.getLong(_columnIndexOfIsWifiModifying_1).toInt()
                        }
                        val _tmpIsWifiModifying_1: Boolean?
                        _tmpIsWifiModifying_1 = _tmp_34?.let { it != 0 }
                        val _tmpOtaStatus_1: StatusCode
                        val _tmp_35: Int?
                        if (_stmt_5.isNull(_columnIndexOfOtaStatus_1)) {
                          _tmp_35 = null
                        } else {
                          _tmp_35 = _stmt_5.getLong(_columnIndexOfOtaStatus_1).toInt()
                        }
                        // A null result from statusCodeOf, whatever the column held, leads to the
                        // error below.
                        val _tmp_36: StatusCode? = GatewayJsonCodec.statusCodeOf(_tmp_35)
                        if (_tmp_36 == null) {
                          // This throws IllegalStateException, so the gateway is not returned and
                          // the exception leaves invoke.
                          error("Expected NON-NULL 'io.mirilin.product.dalretia.socket.`impl`.websocket.enums.StatusCode', but it was NULL.")
                        } else {
                          _tmpOtaStatus_1 = _tmp_36
                        }
                        val _tmpOrderIndex_4: Int?
                        if (_stmt_5.isNull(_columnIndexOfOrderIndex_4)) {
                          _tmpOrderIndex_4 = null
                        } else {
                          val _tmp_37: Int
                          // The value is narrowed to Int with only the low 32 bits kept, as in
                          // branch 1.
                          _tmp_37 = _stmt_5.getLong(_columnIndexOfOrderIndex_4).toInt()
                          _tmpOrderIndex_4 = _tmp_37
                        }
                        val _tmpFetchTime_4: Long?
                        if (_stmt_5.isNull(_columnIndexOfFetchTime_4)) {
                          _tmpFetchTime_4 = null
                        } else {
                          _tmpFetchTime_4 = _stmt_5.getLong(_columnIndexOfFetchTime_4)
                        }
                        val _tmpWeather_1: GatewayWeatherInfo?
                        val _tmp_38: String?
                        if (_stmt_5.isNull(_columnIndexOfWeather_1)) {
                          _tmp_38 = null
                        } else {
                          _tmp_38 = _stmt_5.getText(_columnIndexOfWeather_1)
                        }
                        // The weather, USB, RJ45 and ethernet columns are decoded by the same
                        // codec calls as in branch 1, each receiving null for a NULL column.
                        _tmpWeather_1 = GatewayJsonCodec.parseGatewayWeather(_tmp_38)
                        val _tmpUsb2Ethernet_1: List<Usb2Ethernet>?
                        val _tmp_39: String?
                        if (_stmt_5.isNull(_columnIndexOfUsbEth_1)) {
                          _tmp_39 = null
                        } else {
                          _tmp_39 = _stmt_5.getText(_columnIndexOfUsbEth_1)
                        }
                        _tmpUsb2Ethernet_1 = GatewayJsonCodec.parseUsb2Ethernets(_tmp_39)
                        val _tmpRj45Ehternet_1: List<Rj45Ethernet>?
                        val _tmp_40: String?
                        if (_stmt_5.isNull(_columnIndexOfRj45Eth_1)) {
                          _tmp_40 = null
                        } else {
                          _tmp_40 = _stmt_5.getText(_columnIndexOfRj45Eth_1)
                        }
                        _tmpRj45Ehternet_1 = GatewayJsonCodec.parseRj45Ethernets(_tmp_40)
                        val _tmpEthernet_1: Ethernet?
                        val _tmp_41: String?
                        if (_stmt_5.isNull(_columnIndexOfEthernet_1)) {
                          _tmp_41 = null
                        } else {
                          _tmp_41 = _stmt_5.getText(_columnIndexOfEthernet_1)
                        }
                        _tmpEthernet_1 = GatewayJsonCodec.parseEthernet(_tmp_41)
                        // This uses the same positional order of 29 values as branch 1, so both
                        // constructor calls must change together.
                        _result_5 = GatewayInfo(_tmpUuid_6,_tmpName_4,_tmpModel_4,_tmpOnlineStatus_4,_tmpProfileId_1,_tmpPid_1,_tmpNetwork_1,_tmpFirmwareVersion_1,_tmpFirmwareSku_1,_tmpIsApmodeEnabled_1,_tmpApModePassword_1,_tmpPostalCode_1,_tmpLocationKey_1,_tmpCity_1,_tmpLatitude_1,_tmpLongitude_1,_tmpRssi_1,_tmpActiveNetwork_1,_tmpNetworkPriority_1,_tmpNetworkPriorities_1,_tmpIsApmodeModifying_1,_tmpIsWifiModifying_1,_tmpOtaStatus_1,_tmpOrderIndex_4,_tmpFetchTime_4,_tmpWeather_1,_tmpUsb2Ethernet_1,_tmpRj45Ehternet_1,_tmpEthernet_1)
                    } else {
                        _result_5 = null
                    }
                    // The result is null when no gateway row has this uuid.
                    return _result_5
                } finally {
                    // The statement is closed on every path, including after the error thrown for
                    // a null status.
                    _stmt_5.close()
                }
            }
        }
    }
}
