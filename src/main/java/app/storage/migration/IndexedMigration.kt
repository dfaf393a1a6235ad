/*
 * Room migration whose schema change is chosen only by the step it is built with, while
 * startVersion and endVersion are just handed to Migration. Steps 0 to 18 each run a fixed set of
 * statements, and any other step adds four gateway network columns. Most steps create a table or
 * add columns that are nullable or carry a default. Step 15 rebuilds the event table to add a
 * gateway_uuid taken from the accessory table. Step 18 collects duplicated account emails and
 * uuids and passes them to MigrationTransaction inside a transaction.
 */
package app.storage.migration

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import io.mirilin.product.dalretia.socket.impl.websocket.enums.StatusCode

@Suppress("ClassName")
internal class IndexedMigration(
    startVersion: Int,
    endVersion: Int,
    private val step: Int
) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // CREATE TABLE IF NOT EXISTS lets the table steps run again harmlessly, but SQLite rejects
        // ADD COLUMN for a column that already exists, so column steps must run once.
        when (step) {
            // The composite key allows one row per channel per device.
            0 -> database.execSQL(
                "CREATE TABLE IF NOT EXISTS pwd_channels (" +
                        "`device_uuid` TEXT NOT NULL, " +
                        "`channel_id` INTEGER NOT NULL, " +
                        "`channel_category` TEXT NOT NULL, " +
                        "`channel_number` TEXT NOT NULL, " +
                        "PRIMARY KEY(`device_uuid`, `channel_id`))"
            )
            1 -> database.execSQL(
                "CREATE TABLE IF NOT EXISTS power_history (" +
                        "`uuid` TEXT NOT NULL, " +
                        "`host_uuid` TEXT NOT NULL, " +
                        "`scope` TEXT NOT NULL, " +
                        "`timestamp` INTEGER NOT NULL, " +
                        "`value` TEXT, " +
                        "`is_completed` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`uuid`, `scope`, `timestamp`))"
            )
            // SQLite requires a non-null default when adding a NOT NULL column, so existing
            // accounts get the empty string.
            2 -> database.execSQL(
                "ALTER TABLE account ADD COLUMN refresh_token TEXT NOT NULL DEFAULT ''"
            )
            3 -> {
                database.execSQL("ALTER TABLE gateway ADD COLUMN latitude TEXT")
                database.execSQL("ALTER TABLE gateway ADD COLUMN longitude TEXT")
            }
            4 -> database.execSQL("ALTER TABLE gateway ADD COLUMN usb_eth TEXT")
            // Depends on pwd_channels existing, which step 0 creates.
            5 -> database.execSQL("ALTER TABLE pwd_channels ADD COLUMN channel_name TEXT")
            // Existing account rows receive the literal default shown here, since the column is
            // NOT NULL.
            6 -> database.execSQL(
                "ALTER TABLE account ADD COLUMN provider TEXT NOT NULL DEFAULT 'MiriLin'"
            )
            // Keyed by uuid plus button id, so one uuid can own several buttons.
            7 -> database.execSQL(
                "CREATE TABLE IF NOT EXISTS ec_buttons (" +
                        "`uuid` TEXT NOT NULL, " +
                        "`host_uuid` TEXT NOT NULL, " +
                        "`ec_button_name` TEXT NOT NULL, " +
                        "`ec_button_id` TEXT NOT NULL, " +
                        "PRIMARY KEY(`uuid`, `ec_button_id`))"
            )
            8 -> {
                database.execSQL("ALTER TABLE gateway ADD COLUMN rj45_eth TEXT")
                database.execSQL("ALTER TABLE gateway ADD COLUMN ethernet TEXT")
            }
            9 -> {
                // One dealer row per gateway, keyed by gateway_uuid; every dealer field may be
                // null.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS dealer (" +
                            "`dealer_id` TEXT, " +
                            "`dealer_name` TEXT, " +
                            "`dealer_registered_at` TEXT," +
                            "`gateway_registered_at` TEXT, " +
                            "`gateway_uuid` TEXT NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`pid` TEXT NOT NULL, " +
                            "PRIMARY KEY(`gateway_uuid`))"
                )
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS service_solution (" +
                            "`uuid` TEXT NOT NULL, " +
                            "`service_name` TEXT NOT NULL, " +
                            "`activated` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`uuid`))"
                )
            }
            10 -> {
                database.execSQL("ALTER TABLE gateway ADD COLUMN is_apmode_enabled INTEGER")
                database.execSQL("ALTER TABLE gateway ADD COLUMN ap_mode_password TEXT")
                database.execSQL("ALTER TABLE gateway ADD COLUMN rssi TEXT")
            }
            11 -> database.execSQL("ALTER TABLE gateway ADD COLUMN network_priorities TEXT")
            12 -> database.execSQL("ALTER TABLE gateway ADD COLUMN firmware_sku TEXT")
            13 -> {
                database.execSQL("ALTER TABLE account ADD COLUMN first_name TEXT")
                database.execSQL("ALTER TABLE account ADD COLUMN last_name TEXT")
                database.execSQL("ALTER TABLE account ADD COLUMN middle_name TEXT")
                database.execSQL("ALTER TABLE account ADD COLUMN first_name_kana TEXT")
                database.execSQL("ALTER TABLE account ADD COLUMN last_name_kana TEXT")
            }
            // The default comes from StatusCode.FirmwareUpdated.code, so every existing gateway
            // starts with that status.
            14 -> database.execSQL(
                "ALTER TABLE gateway ADD COLUMN ota_status INTEGER NOT NULL DEFAULT ${StatusCode.FirmwareUpdated.code}"
            )
            15 -> {
                // First builds a map from accessory uuid to host uuid, later used to fill
                // gateway_uuid for each event.
                val accessories = database.query("SELECT uuid, host_uuid FROM accessory")

                if (accessories != null) {
                    val map = HashMap<String, String?>()

                    try {
                        if (accessories.moveToFirst()) {

                            do {
                                val device_uuid = accessories.getString(0)
                                val host_uuid = accessories.getString(1)
                                // If a uuid appears twice, the later row's host uuid overwrites
                                // the earlier one.
                                map[device_uuid] = host_uuid

                            } while (accessories.moveToNext())
                        }
                    } catch (e: Throwable) {
                        // A failed read is only logged; the map keeps the rows read so far and the
                        // rebuild still goes ahead.
                        Log.i("Migration_5_6", "query accessory table fail", e)
                    } finally {
                        accessories.close()
                    }

                    // The new table adds a NOT NULL gateway_uuid; rows are copied into it before
                    // it replaces event.
                    database.execSQL("CREATE TABLE IF NOT EXISTS event5 (`device_uuid` TEXT NOT NULL, " +
                            "`gateway_uuid` TEXT NOT NULL, " +
                            "`scope` TEXT NOT NULL, " +
                            "`model` TEXT NOT NULL, " +
                            "`trigger_at` INTEGER NOT NULL, " +
                            "`is_read` INTEGER NOT NULL, " +
                            "`event_value` TEXT, " +
                            "`event_parameter` TEXT, " +
                            "PRIMARY KEY(`device_uuid`, `scope`, `trigger_at`))")

                    // Columns are named, so cursor indexes 0 to 6 follow this select list.
                    val events = database.query("SELECT device_uuid, scope, model, trigger_at, is_read, event_value, event_parameter FROM event")

                    events?.let { cursor ->
                        try {
                            // The first pass is before the first row and calls moveToFirst, later
                            // passes call moveToNext. With 3 rows this visits rows 0, 1 and 2,
                            // then stops when moveToNext returns false. The continue below re-runs
                            // this test, so skipped rows still advance.
                            while (!cursor.isBeforeFirst && cursor.moveToNext() || cursor.isBeforeFirst && cursor.moveToFirst()) {
                                val deviceUuid = cursor.getString(0)
                                val gatewayUuid = map[deviceUuid]

                                // Events whose device has no known host are not copied, and they
                                // are lost when the old table is dropped.
                                if (gatewayUuid.isNullOrEmpty()) {
                                    continue
                                }

                                val values = ContentValues()
                                values.put("device_uuid", deviceUuid)
                                values.put("gateway_uuid", gatewayUuid)
                                values.put("scope", cursor.getString(1))
                                values.put("model", cursor.getString(2))
                                values.put("trigger_at", cursor.getLong(3))
                                values.put("is_read", cursor.getInt(4))
                                // Checking isNull carries SQL NULL over as NULL.
                                values.put("event_value", if (cursor.isNull(5)) null else cursor.getString(5))
                                values.put("event_parameter", if (cursor.isNull(6)) null else cursor.getString(6))

                                // CONFLICT_IGNORE keeps the first row for a given device_uuid,
                                // scope and trigger_at and silently skips later duplicates.
                                database.insert("event5", SQLiteDatabase.CONFLICT_IGNORE, values)
                            }
                        } catch (e: Throwable) {
                            Log.i("Migration_5_6", "query event cursor fail", e)
                        } finally {
                            cursor.close()
                        }
                    }
                    // The old table is dropped only after the copy, and the new one takes its
                    // name.
                    database.execSQL("DROP TABLE event")
                    database.execSQL("ALTER TABLE event5 RENAME TO event")
                } else {
                    // With no accessory cursor, nothing can be copied: the event table is replaced
                    // by an empty table with the new schema.
                    database.execSQL("DROP TABLE event")
                    database.execSQL(
                        "CREATE TABLE IF NOT EXISTS event (`device_uuid` TEXT NOT NULL, " +
                        "`gateway_uuid` TEXT NOT NULL, " +
                        "`scope` TEXT NOT NULL, " +
                        "`model` TEXT NOT NULL, " +
                        "`trigger_at` INTEGER NOT NULL, " +
                        "`is_read` INTEGER NOT NULL, " +
                        "`event_value` TEXT, " +
                        "`event_parameter` TEXT, " +
                        "PRIMARY KEY(`device_uuid`, `scope`, `trigger_at`))"
                    )
                }
            }
            16 -> {
                database.execSQL("ALTER TABLE gateway ADD COLUMN postal_code TEXT")
                database.execSQL("ALTER TABLE gateway ADD COLUMN location_key TEXT")
                database.execSQL("ALTER TABLE gateway ADD COLUMN city TEXT")
                database.execSQL("ALTER TABLE gateway ADD COLUMN weather TEXT")
            }
            17 -> {
                // Existing accounts get 1 for both flags because the columns are NOT NULL.
                database.execSQL("ALTER TABLE account ADD COLUMN gateway_hint INTEGER NOT NULL DEFAULT 1")
                database.execSQL("ALTER TABLE account ADD COLUMN accessory_hint INTEGER NOT NULL DEFAULT 1")
            }
            18 -> {
                val listOfEmails = mutableListOf<String>()
                val listOfUUIDs = mutableListOf<String>()

                // Lists each email that occurs on more than one account row.
                val duplicateRowsEmails = database.query("SELECT email FROM account GROUP BY email HAVING COUNT(*) > 1")

                if (duplicateRowsEmails.moveToFirst()) {
                    while (!duplicateRowsEmails.isAfterLast) {
                        val email = duplicateRowsEmails.getString(0)
                        listOfEmails.add(email)
                        duplicateRowsEmails.moveToNext()
                    }
                }

                duplicateRowsEmails.close()

                // Same grouping by uuid, giving the uuids shared by several account rows.
                val duplicateRowsUUIDs = database.query("SELECT uuid FROM account GROUP BY uuid HAVING COUNT(*) > 1")

                if (duplicateRowsUUIDs.moveToFirst()) {
                    while (!duplicateRowsUUIDs.isAfterLast) {
                        val uuid = duplicateRowsUUIDs.getString(0)
                        listOfUUIDs.add(uuid)
                        duplicateRowsUUIDs.moveToNext()
                    }
                }

                duplicateRowsUUIDs.close()

                // setTransactionSuccessful is reached only if invoke returns normally. If it
                // throws, endTransaction rolls back everything MigrationTransaction did, and the
                // exception leaves the migration.
                database.beginTransaction()
                try {
                    // Both lists are copied into new ArrayLists before being passed.
                    MigrationTransaction(ArrayList(listOfEmails), ArrayList(listOfUUIDs), database, 1).invoke()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            else -> {
                // Reached for any step outside 0 to 18.
                database.execSQL("ALTER TABLE gateway ADD COLUMN active_network TEXT")
                database.execSQL("ALTER TABLE gateway ADD COLUMN network_priority TEXT")
                database.execSQL("ALTER TABLE gateway ADD COLUMN is_apmode_modifying INTEGER")
                database.execSQL("ALTER TABLE gateway ADD COLUMN is_wifi_modifying INTEGER")
            }
        }
    }
}
