/*
 * Builds the current database file through DatabaseProvider, then rewinds it with plain SQLite to
 * an older shape, adds one account row and one gateway row, and reopens it through the provider so
 * the migrations run. DalretiaDatabase.instance is cleared around each open and close, so no open
 * instance is left behind for the next step.
 */
package io.mirilin.dalretia.storage.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.database.DatabaseProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The account database (v23) opened through DatabaseProvider over a file left by an older app:
 * version 17, without what the migrations 17 to 23 add (ec_buttons, dealer, service_solution,
 * the gateway's rj45_eth/ethernet/network_priorities/firmware_sku, the account's name columns).
 * Room runs the six steps, the schema then validates, and the stored account and gateway survive.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DalretiaDatabaseMigrationTest {

    @Test
    fun version17FileMigratesTo23KeepingItsRows() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        DalretiaDatabase.instance = null
        // Touching writableDatabase creates the file on disk at the current schema, so there is
        // something to rewind.
        DatabaseProvider().getOrCreate(context).openHelper.writableDatabase
        DalretiaDatabase.instance!!.close()
        DalretiaDatabase.instance = null

        SQLiteDatabase.openDatabase(context.getDatabasePath("DalretiaDatabase.db").path, null, 0).use { db ->
            listOf("ec_buttons", "dealer", "service_solution").forEach { db.execSQL("DROP TABLE $it") }
            listOf("rj45_eth", "ethernet", "network_priorities", "firmware_sku")
                .forEach { db.execSQL("ALTER TABLE gateway DROP COLUMN $it") }
            listOf("first_name", "last_name", "middle_name", "first_name_kana", "last_name_kana")
                .forEach { db.execSQL("ALTER TABLE account DROP COLUMN $it") }
            // Only columns that survive the drops are named, so the row fits the older shape.
            db.execSQL(
                "INSERT INTO account (id, email, name, oauth_token, refresh_token, uuid, provider) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf("a1", "amy@localhost", "amy", "t", "r", "u1", "MiriLin")
            )
            db.execSQL(
                "INSERT INTO gateway (uuid, name, model, online_status, ota_status) VALUES (?, ?, ?, ?, ?)",
                arrayOf("gw-1", "Home", "Cube", "1", 0)
            )
            // Setting user_version to 17 makes the next open see an old file and run the steps
            // from 17, not open it as current.
            db.version = 17
        }

        val migrated = DatabaseProvider().getOrCreate(context).openHelper.readableDatabase
        assertEquals(23, migrated.version)
        migrated.query("SELECT email, provider, first_name FROM account").use {
            it.moveToFirst()
            // first_name is added by migration, so the old row holds null there while its email
            // and provider are kept.
            assertEquals(listOf("amy@localhost", "MiriLin", null), listOf(it.getString(0), it.getString(1), it.getString(2)))
        }
        migrated.query("SELECT name, firmware_sku FROM gateway WHERE uuid = ?", arrayOf("gw-1")).use {
            it.moveToFirst()
            // firmware_sku is likewise a column added by migration, so the kept gateway row has no
            // value in it.
            assertEquals(listOf("Home", null), listOf(it.getString(0), it.getString(1)))
        }
        // The dropped table exists again after the migration, and it is empty.
        migrated.query("SELECT COUNT(*) FROM ec_buttons").use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
        DalretiaDatabase.instance!!.close()
        DalretiaDatabase.instance = null
    }
}
