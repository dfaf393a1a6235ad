/*
 * Reads, fills and empties the service table. getServices returns LiveData whose query Room's
 * invalidation tracker reruns whenever the service table changes, turning each row into a
 * ServiceEntity. insertServices and clear run on a write connection inside a transaction, so
 * observers get a fresh list after they commit.
 */
package query

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.query.MyServiceDao
import app.storage.query.ServiceInsertAdapter
import converter.ServiceConverters
import io.mirilin.dalretia.storage.cache.data.ServiceEntity
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2
import kotlin.reflect.KClass

/**
 * Room-style DAO of the service table.
 */
@Suppress("LocalVariableName")
class MyServiceDao_Impl(
    __db: RoomDatabase,
) : MyServiceDao() {
    val __db: RoomDatabase = __db

    override val insertAdapter: ServiceInsertAdapter = ServiceInsertAdapter(this)

    override fun getServices(): LiveData<List<ServiceEntity>> =
        __db.invalidationTracker.createLiveData(arrayOf("service"), false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM service")
            try {
                // Indexes are looked up by name once, before the loop, so the column order of
                // SELECT * does not matter. A missing column throws here, before any row is read.
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
                val _columnIndexOfSummary: Int = getColumnIndexOrThrow(_stmt, "summary")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfActivatePageUrl: Int = getColumnIndexOrThrow(_stmt, "activate_page_url")
                val _columnIndexOfActivateDescription: Int = getColumnIndexOrThrow(_stmt, "activate_description")
                val _columnIndexOfIsRedirected: Int = getColumnIndexOrThrow(_stmt, "is_redirected")
                val _columnIndexOfPermissions: Int = getColumnIndexOrThrow(_stmt, "permissions")
                // An empty table yields an empty list, not null.
                val _result: MutableList<ServiceEntity> = mutableListOf()
                while (_stmt.step()) {
                    // Nullable columns are checked with isNull before they are read. is_redirected
                    // is an integer: 1 gives true, 0 gives false and NULL gives null. A NULL
                    // permissions column, or one that toPermissions maps to null, throws
                    // IllegalStateException and ends the whole query. An unknown status name makes
                    // valueOf throw IllegalArgumentException.
                    _result.add(
                        ServiceEntity(
                            _stmt.getText(_columnIndexOfUuid),
                            _stmt.getText(_columnIndexOfName),
                            _stmt.getText(_columnIndexOfIcon),
                            _stmt.getText(_columnIndexOfSummary),
                            // The status is stored by its enum name.
                            NDServiceV2.EnabledState.valueOf(_stmt.getText(_columnIndexOfStatus)),
                            if (_stmt.isNull(_columnIndexOfActivatePageUrl)) null else _stmt.getText(_columnIndexOfActivatePageUrl),
                            if (_stmt.isNull(_columnIndexOfActivateDescription)) null else _stmt.getText(_columnIndexOfActivateDescription),
                            if (_stmt.isNull(_columnIndexOfIsRedirected)) null else _stmt.getLong(_columnIndexOfIsRedirected).toInt() != 0,
                            ServiceConverters.toPermissions(
                                if (_stmt.isNull(_columnIndexOfPermissions)) null else _stmt.getText(_columnIndexOfPermissions)
                            ) ?: throw IllegalStateException("Expected NON-NULL 'io.mirilin.product.dalretia.services.store.model.v2.NDServicePermissions', but it was NULL.")
                        )
                    )
                }
                _result
            } finally {
                // Closing in finally releases the statement on every path, including a throw from
                // one row's conversion.
                _stmt.close()
            }
        }

    override suspend fun insertServices(services: List<ServiceEntity>) {
        // The adapter writes the whole list on one connection within a single transaction, so a
        // failure part way through rolls every row of the list back.
        performSuspending(__db, false, true) { _connection ->
            insertAdapter.insert(_connection, services)
        }
    }

    override suspend fun clear() {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM service")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
