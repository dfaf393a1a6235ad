/*
 * Adds nullable order_index and fetch_time integer columns to the gateway and accessory tables,
 * then reads every existing row of both into in-memory lists through MigrationRowMapper, all
 * stamped with one shared timestamp. The two lists and the database then go to
 * MigrationTransaction inside one transaction, which is committed only if that call returns
 * without throwing.
 */
package app.storage.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.GatewayInfo

class DeviceInfoMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        for (table in listOf("gateway", "accessory")) {
            // The columns are added with no default, so every existing row holds NULL in both;
            // they must exist before the SELECTs below, which sort on them.
            db.execSQL("ALTER TABLE ${table} ADD COLUMN order_index INTEGER")
            db.execSQL("ALTER TABLE ${table} ADD COLUMN fetch_time INTEGER")
        }
        // Taken once, in seconds, so every gateway and accessory row gets the same fetchTime.
        val timestamp = System.currentTimeMillis() / 1000
        val gatewayInfoList = ArrayList<GatewayInfo>()
        // The column order of this SELECT must match the positional reads of kind 0 in
        // MigrationRowMapper.
        queryEachRow(
            db, "SELECT uuid, name, model, online_status FROM gateway" +
                    " ORDER BY order_index IS NULL, fetch_time, uuid", MigrationRowMapper(
                gatewayInfoList,
                timestamp,
                0
            )
        )
        val accessoryInfoList = ArrayList<AccessoryInfo>()
        queryEachRow(
            db, "SELECT host_uuid, uuid, name, model, online_status FROM accessory" +
                    " ORDER BY order_index IS NULL, fetch_time, uuid", MigrationRowMapper(
                accessoryInfoList,
                timestamp,
                1
            )
        )

        // If invoke throws, setTransactionSuccessful is skipped and endTransaction rolls the work
        // back.
        db.beginTransaction()
        try {
            MigrationTransaction(gatewayInfoList, accessoryInfoList, db, 0).invoke()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun queryEachRow(db: SupportSQLiteDatabase, sql: String, mapper: MigrationRowMapper) {
        db.query(sql).use { cursor -> while (cursor.moveToNext()) mapper(cursor) }
    }
}
