/*
 * Each source runs a plain SELECT over one table. Room's LimitOffsetPagingSource adds LIMIT/OFFSET
 * for each page and watches that table for invalidation. convertRows maps each row by column name
 * into the entity for kind, cast to T.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import converter.ServiceConverters
import io.mirilin.dalretia.data.services.ServiceStoreRepository
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.MyServiceEntity
import io.mirilin.dalretia.storage.cache.data.ServiceEntity
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

/**
 * Pages a service table of the cache back to the service lists: kind 0 the service table
 * ServiceRemoteMediator fills (ServiceEntity rows), any other kind the my_service table
 * MyServiceRemoteMediator fills (MyServiceEntity rows). Each call gives a new source, as Pager
 * asks for one after every invalidation. T is the row type the Pager's mediator declares.
 */
@Suppress("UNCHECKED_CAST")
class ServicePagingSourceFactory<T : Any>(
    val store: ServiceStoreRepository,
    val kind: Int
) : () -> PagingSource<Int, T> {

    override fun invoke(): PagingSource<Int, T> {
        val db = CachedDatabase.getInstance()
        // Example: kind 0 reads 'service', while kind 1 or -1 reads 'my_service'. The same name is
        // the table the source observes, so writes there invalidate it.
        val table = if (kind == 0) "service" else "my_service"
        return object : LimitOffsetPagingSource<T>(RoomRawQuery("SELECT * FROM $table"), db, table) {
            /**
             * The base class passes the query already limited to the requested page.
             * performSuspending runs it read-only and outside a transaction.
             */
            override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<T> =
                performSuspending(db, true, false) { _connection ->
                    val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
                    limitOffsetQuery.getBindingFunction().invoke(_stmt)
                    try {
                        // Indices are resolved by name once per page, and a missing column throws
                        // instead of reading the wrong field.
                        val uuid = getColumnIndexOrThrow(_stmt, "uuid")
                        val name = getColumnIndexOrThrow(_stmt, "name")
                        val icon = getColumnIndexOrThrow(_stmt, "icon")
                        val summary = getColumnIndexOrThrow(_stmt, "summary")
                        val status = getColumnIndexOrThrow(_stmt, "status")
                        val activatePageUrl = getColumnIndexOrThrow(_stmt, "activate_page_url")
                        val activateDescription = getColumnIndexOrThrow(_stmt, "activate_description")
                        val isRedirected = getColumnIndexOrThrow(_stmt, "is_redirected")
                        val permissions = getColumnIndexOrThrow(_stmt, "permissions")
                        val _result: MutableList<T> = mutableListOf()
                        // A status text that is not an EnabledState name makes valueOf throw,
                        // which fails the whole page.
                        while (_stmt.step()) {
                            // The status is stored by its enum name.
                            val rowStatus = NDServiceV2.EnabledState.valueOf(_stmt.getText(status))
                            val rowPageUrl = if (_stmt.isNull(activatePageUrl)) null else _stmt.getText(activatePageUrl)
                            val rowDescription = if (_stmt.isNull(activateDescription)) null else _stmt.getText(activateDescription)
                            // Nullable columns become null rather than empty or zero.
                            // is_redirected is stored as an integer where any non-zero value reads
                            // true, for example 2 gives true.
                            val rowRedirected = if (_stmt.isNull(isRedirected)) null else _stmt.getLong(isRedirected).toInt() != 0
                            // Permissions are required: a null result from the converter fails the
                            // page with IllegalStateException.
                            val rowPermissions = ServiceConverters.toPermissions(
                                if (_stmt.isNull(permissions)) null else _stmt.getText(permissions)
                            ) ?: throw IllegalStateException("Expected NON-NULL 'io.mirilin.product.dalretia.services.store.model.v2.NDServicePermissions', but it was NULL.")
                            // Both entity types take the same nine values in the same order. The
                            // unchecked cast holds only when the Pager's T matches kind.
                            _result.add(
                                (if (kind == 0) ServiceEntity(
                                    _stmt.getText(uuid), _stmt.getText(name), _stmt.getText(icon), _stmt.getText(summary),
                                    rowStatus, rowPageUrl, rowDescription, rowRedirected, rowPermissions
                                ) else MyServiceEntity(
                                    _stmt.getText(uuid), _stmt.getText(name), _stmt.getText(icon), _stmt.getText(summary),
                                    rowStatus, rowPageUrl, rowDescription, rowRedirected, rowPermissions
                                )) as T
                            )
                        }
                        _result
                    } finally {
                        // Runs in finally, so a row that throws still releases the statement.
                        _stmt.close()
                    }
                }
        }
    }
}
