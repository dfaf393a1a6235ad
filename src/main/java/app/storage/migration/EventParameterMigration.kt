/*
 * Room migration that rewrites the stored event_parameter JSON of the event table. Each row's
 * value is parsed with a Moshi built locally from the enum and event-parameter adapters, then
 * serialized again with the shared DalretiaMoshiProvider instance. The result is written back to
 * the row matched by device_uuid, scope and trigger_at. Rows that fail to parse, or parse to null,
 * keep their stored value.
 */
package app.storage.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.squareup.moshi.Moshi
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.moshi.adapter.EnumsAdapter
import io.mirilin.product.dalretia.moshi.adapter.NDEventParameterAdapter
import io.mirilin.product.dalretia.services.notification.model.v1.NDEvent

@Suppress("ClassName")
internal class EventParameterMigration(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        val moshista = Moshi.Builder().apply {
            add(EnumsAdapter())
            add(NDEventParameterAdapter())
        }.build()
        val adapter = moshista.adapter(NDEvent.Parameter::class.java)

        // The shared instance only writes the new JSON, so the output follows its adapters while
        // the input follows the two adapters added above.
        val mosh: Moshi = DalretiaMoshiProvider.moshi
        val adap = mosh.adapter(NDEvent.Parameter::class.java)

        val events = database.query("SELECT * FROM event")

        if (events.moveToFirst()) {
            while (!events.isAfterLast) {
                // Columns are read by position, so this relies on the event table's column order:
                // 0 device uuid, 1 scope, 3 trigger time, 6 parameter.
                val deviceUuid = events.getString(0)
                val scope = events.getString(1)

                val triggerAt = events.getLong(3)
                val parameter = events.getString(6)

                try {
                    val parameterValue = adapter.fromJson(parameter)

                    parameterValue?.let {
                        val contentValues = arrayOf<Any?>(
                            adap.toJson(it),
                            deviceUuid,
                            scope,
                            triggerAt
                        )
                        // The three key columns locate the row being read, so each update touches
                        // only that row's parameter.
                        database.execSQL(
                            "UPDATE event SET event_parameter = ? " +
                                    "WHERE device_uuid = ? AND scope = ? AND trigger_at = ?",
                            contentValues
                        )
                    }
                } catch (t: Exception) {
                    // rows whose parameter cannot be parsed keep their stored value
                } finally {
                    // Advancing in finally keeps the loop moving past a row whose parse or update
                    // threw; without it the loop would repeat that row forever.
                    events.moveToNext()
                }
            }
        }

        events.close()
    }
}
