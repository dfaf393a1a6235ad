/*
 * Creates, drops and checks the SQLite schema of a Room database that has ten tables, through the
 * callbacks of a RoomOpenDelegate. Room calls createAllTables on a fresh database and
 * dropAllTables when it rebuilds one. onPreMigrate runs before migrations. onOpen connects the
 * open connection to the database's invalidation tracker, and onValidateSchema compares each live
 * table with the layout this class expects. The CREATE statements and the TableInfo descriptions
 * in onValidateSchema describe the same columns, so any change to a column, type, nullability,
 * default or key order must be made in both places, or validation fails on the next open.
 */
package app.database

import androidx.room.RoomOpenDelegate
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

import io.mirilin.dalretia.storage.db.DalretiaDatabase_Impl

/**
 * Ties the schema callbacks to one DalretiaDatabase_Impl, which is kept in database and used only
 * by onOpen. The arguments passed to RoomOpenDelegate are the schema version 23 and two hash
 * strings. The first hash is the same literal that createAllTables writes into room_master_table,
 * so the two must stay identical.
 */
class DalretiaSchemaDelegate(val database: DalretiaDatabase_Impl) :
    RoomOpenDelegate(23, "4cd4cb4f40818516400a9101cdd7a6bc", "9f1b5dd567e18fa0addbb29c668ed682") {
    /**
     * Builds every table on a fresh connection. Each statement uses IF NOT EXISTS, so running it
     * against a database that already has a table leaves that table and its rows as they are, and
     * does not change its columns.
     */
    public override fun createAllTables(connection: SQLiteConnection) {
        // gateway_hint and accessory_hint are the only columns with a DEFAULT in the whole schema.
        // A row inserted without them gets 1, and onValidateSchema expects that default as the
        // text "1".
        connection.execSQL("CREATE TABLE IF NOT EXISTS `account` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `name` TEXT NOT NULL, `oauth_token` TEXT NOT NULL, `refresh_token` TEXT NOT NULL, `pic` TEXT, `uuid` TEXT NOT NULL, `gateway_hint` INTEGER NOT NULL DEFAULT 1, `accessory_hint` INTEGER NOT NULL DEFAULT 1, `provider` TEXT NOT NULL, `first_name` TEXT, `last_name` TEXT, `middle_name` TEXT, `first_name_kana` TEXT, `last_name_kana` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `gateway` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `model` TEXT NOT NULL, `online_status` TEXT NOT NULL, `profile_id` TEXT, `pid` TEXT, `network` TEXT, `firmware_version` TEXT, `firmware_sku` TEXT, `is_apmode_enabled` INTEGER, `ap_mode_password` TEXT, `postal_code` TEXT, `location_key` TEXT, `city` TEXT, `latitude` TEXT, `longitude` TEXT, `rssi` TEXT, `active_network` TEXT, `network_priority` TEXT, `network_priorities` TEXT, `is_apmode_modifying` INTEGER, `is_wifi_modifying` INTEGER, `ota_status` INTEGER NOT NULL, `order_index` INTEGER, `fetch_time` INTEGER, `weather` TEXT, `usb_eth` TEXT, `rj45_eth` TEXT, `ethernet` TEXT, PRIMARY KEY(`uuid`))")
        // The composite key means the same uuid may appear under different host_uuid values.
        // Inserting a second row with the same (host_uuid, uuid) pair breaks the primary key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `accessory` (`host_uuid` TEXT NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `model` TEXT NOT NULL, `online_status` TEXT NOT NULL, `attribute` TEXT, `latest_info` TEXT, `order_index` INTEGER, `fetch_time` INTEGER, PRIMARY KEY(`host_uuid`, `uuid`))")
        // Events are unique per (device_uuid, scope, trigger_at). gateway_uuid is not part of the
        // key, so two events from one device, scope and time under different gateways still
        // collide.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `event` (`device_uuid` TEXT NOT NULL, `gateway_uuid` TEXT NOT NULL, `scope` TEXT NOT NULL, `model` TEXT NOT NULL, `trigger_at` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `event_value` TEXT, `event_parameter` TEXT, PRIMARY KEY(`device_uuid`, `scope`, `trigger_at`))")
        // COLLATE NOCASE applies to the primary key, so "Lamp" and "lamp" count as the same
        // keyword and cannot both be stored.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`keyword` TEXT NOT NULL COLLATE NOCASE, `search_at` INTEGER NOT NULL, PRIMARY KEY(`keyword`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pwd_channels` (`device_uuid` TEXT NOT NULL, `channel_id` INTEGER NOT NULL, `channel_category` TEXT NOT NULL, `channel_number` TEXT NOT NULL, `channel_name` TEXT, PRIMARY KEY(`device_uuid`, `channel_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `power_history` (`uuid` TEXT NOT NULL, `host_uuid` TEXT NOT NULL, `scope` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `value` TEXT, `is_completed` INTEGER NOT NULL, PRIMARY KEY(`uuid`, `scope`, `timestamp`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ec_buttons` (`uuid` TEXT NOT NULL, `host_uuid` TEXT NOT NULL, `ec_button_name` TEXT NOT NULL, `ec_button_id` TEXT NOT NULL, PRIMARY KEY(`uuid`, `ec_button_id`))")
        // dealer_id may be null. Rows are keyed by gateway_uuid alone, so each gateway holds at
        // most one dealer row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `dealer` (`dealer_id` TEXT, `dealer_name` TEXT, `dealer_registered_at` TEXT, `gateway_registered_at` TEXT, `gateway_uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `pid` TEXT NOT NULL, PRIMARY KEY(`gateway_uuid`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `service_solution` (`uuid` TEXT NOT NULL, `service_name` TEXT NOT NULL, `activated` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
        // Room's bookkeeping table. It is created here but never listed in dropAllTables, so it
        // survives a drop and recreate.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Keeps a single row with id 42. INSERT OR REPLACE overwrites that row on a rerun instead
        // of adding a second one, so the stored hash always matches the constructor's first hash
        // string.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4cd4cb4f40818516400a9101cdd7a6bc')")
    }

    /**
     * Drops the ten entity tables, one statement per table created above. A table added to
     * createAllTables must also be added here, or it is left behind with its old layout when the
     * schema is rebuilt. IF EXISTS lets this run on a database where some tables are missing.
     */
    public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `account`")
        connection.execSQL("DROP TABLE IF EXISTS `gateway`")
        connection.execSQL("DROP TABLE IF EXISTS `accessory`")
        connection.execSQL("DROP TABLE IF EXISTS `event`")
        connection.execSQL("DROP TABLE IF EXISTS `search_history`")
        connection.execSQL("DROP TABLE IF EXISTS `pwd_channels`")
        connection.execSQL("DROP TABLE IF EXISTS `power_history`")
        connection.execSQL("DROP TABLE IF EXISTS `ec_buttons`")
        connection.execSQL("DROP TABLE IF EXISTS `dealer`")
        connection.execSQL("DROP TABLE IF EXISTS `service_solution`")
    }

    /**
     * Left empty, so creating a fresh database does nothing beyond createAllTables.
     */
    public override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Runs on every open, after creation or migration, and passes the live connection to the
     * database so its invalidation tracker can be set up on it.
     */
    public override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    /**
     * Runs before any migration step and removes the triggers Room uses to keep FTS tables in
     * sync. None of the tables created in this class is an FTS table.
     */
    public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Left empty, so no work follows a migration here.
     */
    public override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Checks the ten tables in a fixed order. For each one it builds the expected TableInfo, reads
     * the live one with TableInfo.read and compares them with equals. The first mismatch is
     * returned at once, with its table name, entity class, expected layout and found layout.
     * Tables later in the order are then not checked.
     */
    public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsAccount: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments used here are name, declared type, not-null flag, position in the
        // primary key (0 when not a key column) and default value text. id is the sole key column,
        // so its position is 1.
        _columnsAccount.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsAccount.put("email", TableInfo.Column("email", "TEXT", true, 0, null, 1))
        _columnsAccount.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsAccount.put("oauth_token", TableInfo.Column("oauth_token", "TEXT", true, 0, null, 1))
        _columnsAccount.put("refresh_token", TableInfo.Column("refresh_token", "TEXT", true, 0, null, 1))
        _columnsAccount.put("pic", TableInfo.Column("pic", "TEXT", false, 0, null, 1))
        _columnsAccount.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, 1))
        // The default "1" must match the DEFAULT 1 clause in createAllTables. Without it, a table
        // created from that statement reads back with a default this map does not expect, and
        // validation fails.
        _columnsAccount.put("gateway_hint", TableInfo.Column("gateway_hint", "INTEGER", true, 0, "1", 1))
        _columnsAccount.put("accessory_hint", TableInfo.Column("accessory_hint", "INTEGER", true, 0, "1", 1))
        _columnsAccount.put("provider", TableInfo.Column("provider", "TEXT", true, 0, null, 1))
        _columnsAccount.put("first_name", TableInfo.Column("first_name", "TEXT", false, 0, null, 1))
        _columnsAccount.put("last_name", TableInfo.Column("last_name", "TEXT", false, 0, null, 1))
        _columnsAccount.put("middle_name", TableInfo.Column("middle_name", "TEXT", false, 0, null, 1))
        _columnsAccount.put("first_name_kana", TableInfo.Column("first_name_kana", "TEXT", false, 0, null, 1))
        _columnsAccount.put("last_name_kana", TableInfo.Column("last_name_kana", "TEXT", false, 0, null, 1))
        // The empty foreign-key and index sets mean the table is expected to have neither. Adding
        // an index to the CREATE statement alone would fail the comparison.
        val _foreignKeysAccount: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAccount: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAccount: TableInfo = TableInfo("account", _columnsAccount, _foreignKeysAccount, _indicesAccount)
        // Reads the columns, foreign keys and indices of the table as they exist on this
        // connection.
        val _existingAccount: TableInfo = TableInfo.read(connection, "account")
        if (!_infoAccount.equals(_existingAccount)) {
            // Stops validation at the first table that differs. The message puts the expected
            // description before the found one.
            return ValidationResult(false, "account(io.mirilin.dalretia.storage.db.data.AccountInfo).\n" + " Expected:\n" + _infoAccount + "\n" + " Found:\n" + _existingAccount)
        }
        val _columnsGateway: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // uuid is the only key column of gateway, matching PRIMARY KEY(`uuid`).
        _columnsGateway.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, 1))
        _columnsGateway.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsGateway.put("model", TableInfo.Column("model", "TEXT", true, 0, null, 1))
        _columnsGateway.put("online_status", TableInfo.Column("online_status", "TEXT", true, 0, null, 1))
        _columnsGateway.put("profile_id", TableInfo.Column("profile_id", "TEXT", false, 0, null, 1))
        _columnsGateway.put("pid", TableInfo.Column("pid", "TEXT", false, 0, null, 1))
        _columnsGateway.put("network", TableInfo.Column("network", "TEXT", false, 0, null, 1))
        _columnsGateway.put("firmware_version", TableInfo.Column("firmware_version", "TEXT", false, 0, null, 1))
        _columnsGateway.put("firmware_sku", TableInfo.Column("firmware_sku", "TEXT", false, 0, null, 1))
        _columnsGateway.put("is_apmode_enabled", TableInfo.Column("is_apmode_enabled", "INTEGER", false, 0, null, 1))
        _columnsGateway.put("ap_mode_password", TableInfo.Column("ap_mode_password", "TEXT", false, 0, null, 1))
        _columnsGateway.put("postal_code", TableInfo.Column("postal_code", "TEXT", false, 0, null, 1))
        _columnsGateway.put("location_key", TableInfo.Column("location_key", "TEXT", false, 0, null, 1))
        _columnsGateway.put("city", TableInfo.Column("city", "TEXT", false, 0, null, 1))
        _columnsGateway.put("latitude", TableInfo.Column("latitude", "TEXT", false, 0, null, 1))
        _columnsGateway.put("longitude", TableInfo.Column("longitude", "TEXT", false, 0, null, 1))
        _columnsGateway.put("rssi", TableInfo.Column("rssi", "TEXT", false, 0, null, 1))
        _columnsGateway.put("active_network", TableInfo.Column("active_network", "TEXT", false, 0, null, 1))
        _columnsGateway.put("network_priority", TableInfo.Column("network_priority", "TEXT", false, 0, null, 1))
        _columnsGateway.put("network_priorities", TableInfo.Column("network_priorities", "TEXT", false, 0, null, 1))
        _columnsGateway.put("is_apmode_modifying", TableInfo.Column("is_apmode_modifying", "INTEGER", false, 0, null, 1))
        _columnsGateway.put("is_wifi_modifying", TableInfo.Column("is_wifi_modifying", "INTEGER", false, 0, null, 1))
        // ota_status is the one INTEGER column of gateway declared not null, and it has no
        // default, so every insert must supply it.
        _columnsGateway.put("ota_status", TableInfo.Column("ota_status", "INTEGER", true, 0, null, 1))
        _columnsGateway.put("order_index", TableInfo.Column("order_index", "INTEGER", false, 0, null, 1))
        _columnsGateway.put("fetch_time", TableInfo.Column("fetch_time", "INTEGER", false, 0, null, 1))
        _columnsGateway.put("weather", TableInfo.Column("weather", "TEXT", false, 0, null, 1))
        _columnsGateway.put("usb_eth", TableInfo.Column("usb_eth", "TEXT", false, 0, null, 1))
        _columnsGateway.put("rj45_eth", TableInfo.Column("rj45_eth", "TEXT", false, 0, null, 1))
        _columnsGateway.put("ethernet", TableInfo.Column("ethernet", "TEXT", false, 0, null, 1))
        val _foreignKeysGateway: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGateway: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGateway: TableInfo = TableInfo("gateway", _columnsGateway, _foreignKeysGateway, _indicesGateway)
        val _existingGateway: TableInfo = TableInfo.read(connection, "gateway")
        if (!_infoGateway.equals(_existingGateway)) {
            return ValidationResult(false, "gateway(io.mirilin.dalretia.storage.db.data.GatewayInfo).\n" + " Expected:\n" + _infoGateway + "\n" + " Found:\n" + _existingGateway)
        }
        val _columnsAccessory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Key positions follow PRIMARY KEY(`host_uuid`, `uuid`): host_uuid is 1 here and uuid is 2
        // on the next line. Swapping them in the CREATE statement changes the order and fails
        // validation.
        _columnsAccessory.put("host_uuid", TableInfo.Column("host_uuid", "TEXT", true, 1, null, 1))
        _columnsAccessory.put("uuid", TableInfo.Column("uuid", "TEXT", true, 2, null, 1))
        _columnsAccessory.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsAccessory.put("model", TableInfo.Column("model", "TEXT", true, 0, null, 1))
        _columnsAccessory.put("online_status", TableInfo.Column("online_status", "TEXT", true, 0, null, 1))
        _columnsAccessory.put("attribute", TableInfo.Column("attribute", "TEXT", false, 0, null, 1))
        _columnsAccessory.put("latest_info", TableInfo.Column("latest_info", "TEXT", false, 0, null, 1))
        _columnsAccessory.put("order_index", TableInfo.Column("order_index", "INTEGER", false, 0, null, 1))
        _columnsAccessory.put("fetch_time", TableInfo.Column("fetch_time", "INTEGER", false, 0, null, 1))
        val _foreignKeysAccessory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAccessory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAccessory: TableInfo = TableInfo("accessory", _columnsAccessory, _foreignKeysAccessory, _indicesAccessory)
        val _existingAccessory: TableInfo = TableInfo.read(connection, "accessory")
        if (!_infoAccessory.equals(_existingAccessory)) {
            return ValidationResult(false, "accessory(io.mirilin.dalretia.storage.db.data.AccessoryInfo).\n" + " Expected:\n" + _infoAccessory + "\n" + " Found:\n" + _existingAccessory)
        }
        val _columnsEvent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The event key is traced as device_uuid 1, scope 2 and trigger_at 3. gateway_uuid and
        // model sit between them at position 0 because they are not part of the key.
        _columnsEvent.put("device_uuid", TableInfo.Column("device_uuid", "TEXT", true, 1, null, 1))
        _columnsEvent.put("gateway_uuid", TableInfo.Column("gateway_uuid", "TEXT", true, 0, null, 1))
        _columnsEvent.put("scope", TableInfo.Column("scope", "TEXT", true, 2, null, 1))
        _columnsEvent.put("model", TableInfo.Column("model", "TEXT", true, 0, null, 1))
        _columnsEvent.put("trigger_at", TableInfo.Column("trigger_at", "INTEGER", true, 3, null, 1))
        _columnsEvent.put("is_read", TableInfo.Column("is_read", "INTEGER", true, 0, null, 1))
        _columnsEvent.put("event_value", TableInfo.Column("event_value", "TEXT", false, 0, null, 1))
        _columnsEvent.put("event_parameter", TableInfo.Column("event_parameter", "TEXT", false, 0, null, 1))
        val _foreignKeysEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEvent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEvent: TableInfo = TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent)
        val _existingEvent: TableInfo = TableInfo.read(connection, "event")
        if (!_infoEvent.equals(_existingEvent)) {
            return ValidationResult(false, "event(io.mirilin.dalretia.storage.db.data.NDEventInfo).\n" + " Expected:\n" + _infoEvent + "\n" + " Found:\n" + _existingEvent)
        }
        val _columnsSearchHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Only the column layout is described. The NOCASE collation from the CREATE statement is
        // not part of this Column.
        _columnsSearchHistory.put("keyword", TableInfo.Column("keyword", "TEXT", true, 1, null, 1))
        _columnsSearchHistory.put("search_at", TableInfo.Column("search_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysSearchHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSearchHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSearchHistory: TableInfo = TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory)
        val _existingSearchHistory: TableInfo = TableInfo.read(connection, "search_history")
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
            return ValidationResult(false, "search_history(io.mirilin.dalretia.storage.db.data.SearchHistoryInfo).\n" + " Expected:\n" + _infoSearchHistory + "\n" + " Found:\n" + _existingSearchHistory)
        }
        // The _BrateLin locals describe the pwd_channels table. The key is device_uuid at 1 and
        // channel_id at 2.
        val _columnsBrateLin: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBrateLin.put("device_uuid", TableInfo.Column("device_uuid", "TEXT", true, 1, null, 1))
        _columnsBrateLin.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true, 2, null, 1))
        _columnsBrateLin.put("channel_category", TableInfo.Column("channel_category", "TEXT", true, 0, null, 1))
        _columnsBrateLin.put("channel_number", TableInfo.Column("channel_number", "TEXT", true, 0, null, 1))
        _columnsBrateLin.put("channel_name", TableInfo.Column("channel_name", "TEXT", false, 0, null, 1))
        val _foreignKeysBrateLin: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBrateLin: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBrateLin: TableInfo = TableInfo("pwd_channels", _columnsBrateLin, _foreignKeysBrateLin, _indicesBrateLin)
        val _existingBrateLin: TableInfo = TableInfo.read(connection, "pwd_channels")
        if (!_infoBrateLin.equals(_existingBrateLin)) {
            return ValidationResult(false, "pwd_channels(io.mirilin.dalretia.storage.db.data.PwdChannelInfo).\n" + " Expected:\n" + _infoBrateLin + "\n" + " Found:\n" + _existingBrateLin)
        }
        val _columnsPowerHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // power_history is keyed by uuid 1, scope 2 and timestamp 3. host_uuid is a required
        // column but not part of the key.
        _columnsPowerHistory.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, 1))
        _columnsPowerHistory.put("host_uuid", TableInfo.Column("host_uuid", "TEXT", true, 0, null, 1))
        _columnsPowerHistory.put("scope", TableInfo.Column("scope", "TEXT", true, 2, null, 1))
        _columnsPowerHistory.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 3, null, 1))
        _columnsPowerHistory.put("value", TableInfo.Column("value", "TEXT", false, 0, null, 1))
        _columnsPowerHistory.put("is_completed", TableInfo.Column("is_completed", "INTEGER", true, 0, null, 1))
        val _foreignKeysPowerHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPowerHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPowerHistory: TableInfo = TableInfo("power_history", _columnsPowerHistory, _foreignKeysPowerHistory, _indicesPowerHistory)
        val _existingPowerHistory: TableInfo = TableInfo.read(connection, "power_history")
        if (!_infoPowerHistory.equals(_existingPowerHistory)) {
            return ValidationResult(false, "power_history(io.mirilin.dalretia.storage.db.data.PowerHistory).\n" + " Expected:\n" + _infoPowerHistory + "\n" + " Found:\n" + _existingPowerHistory)
        }
        val _columnsEcButtons: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // ec_button_id is declared last yet holds key position 2, after uuid at 1, as in PRIMARY
        // KEY(`uuid`, `ec_button_id`). The position comes from the key clause, not from the
        // column's place in the table.
        _columnsEcButtons.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, 1))
        _columnsEcButtons.put("host_uuid", TableInfo.Column("host_uuid", "TEXT", true, 0, null, 1))
        _columnsEcButtons.put("ec_button_name", TableInfo.Column("ec_button_name", "TEXT", true, 0, null, 1))
        _columnsEcButtons.put("ec_button_id", TableInfo.Column("ec_button_id", "TEXT", true, 2, null, 1))
        val _foreignKeysEcButtons: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEcButtons: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEcButtons: TableInfo = TableInfo("ec_buttons", _columnsEcButtons, _foreignKeysEcButtons, _indicesEcButtons)
        val _existingEcButtons: TableInfo = TableInfo.read(connection, "ec_buttons")
        if (!_infoEcButtons.equals(_existingEcButtons)) {
            return ValidationResult(false, "ec_buttons(io.mirilin.dalretia.storage.db.data.EcButton).\n" + " Expected:\n" + _infoEcButtons + "\n" + " Found:\n" + _existingEcButtons)
        }
        val _columnsDealer: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The four dealer and registration columns are nullable and have position 0. The key
        // column gateway_uuid is fifth in the table but holds position 1.
        _columnsDealer.put("dealer_id", TableInfo.Column("dealer_id", "TEXT", false, 0, null, 1))
        _columnsDealer.put("dealer_name", TableInfo.Column("dealer_name", "TEXT", false, 0, null, 1))
        _columnsDealer.put("dealer_registered_at", TableInfo.Column("dealer_registered_at", "TEXT", false, 0, null, 1))
        _columnsDealer.put("gateway_registered_at", TableInfo.Column("gateway_registered_at", "TEXT", false, 0, null, 1))
        _columnsDealer.put("gateway_uuid", TableInfo.Column("gateway_uuid", "TEXT", true, 1, null, 1))
        _columnsDealer.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsDealer.put("pid", TableInfo.Column("pid", "TEXT", true, 0, null, 1))
        val _foreignKeysDealer: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDealer: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDealer: TableInfo = TableInfo("dealer", _columnsDealer, _foreignKeysDealer, _indicesDealer)
        val _existingDealer: TableInfo = TableInfo.read(connection, "dealer")
        if (!_infoDealer.equals(_existingDealer)) {
            return ValidationResult(false, "dealer(io.mirilin.dalretia.storage.db.data.DealerInfo).\n" + " Expected:\n" + _infoDealer + "\n" + " Found:\n" + _existingDealer)
        }
        val _columnsServiceSolution: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // service_solution has a single key column, uuid, and two required fields. activated is
        // stored as INTEGER.
        _columnsServiceSolution.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, 1))
        _columnsServiceSolution.put("service_name", TableInfo.Column("service_name", "TEXT", true, 0, null, 1))
        _columnsServiceSolution.put("activated", TableInfo.Column("activated", "INTEGER", true, 0, null, 1))
        val _foreignKeysServiceSolution: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesServiceSolution: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoServiceSolution: TableInfo = TableInfo("service_solution", _columnsServiceSolution, _foreignKeysServiceSolution, _indicesServiceSolution)
        val _existingServiceSolution: TableInfo = TableInfo.read(connection, "service_solution")
        if (!_infoServiceSolution.equals(_existingServiceSolution)) {
            return ValidationResult(false, "service_solution(io.mirilin.dalretia.storage.db.data.ServiceSolution).\n" + " Expected:\n" + _infoServiceSolution + "\n" + " Found:\n" + _existingServiceSolution)
        }
        // Reached only when all ten tables matched their expected layouts, so the result carries
        // no message.
        return ValidationResult(true, null)
    }
}
