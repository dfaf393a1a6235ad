/*
 * Clears and fills the my_service table and adds rows to the service table. Each call runs on a
 * write connection inside its own transaction through Room's performSuspending, where read-only is
 * false and in-transaction is true. withTransaction lets a caller group several calls into one
 * transaction. clear() only empties my_service, so rows written by addAll outlive it.
 */
package query

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.query.CacheStore
import app.storage.query.MyServiceInsertAdapter
import app.storage.query.ServiceInsertAdapter
import io.mirilin.dalretia.storage.cache.data.MyServiceEntity
import io.mirilin.dalretia.storage.cache.data.ServiceEntity
import kotlin.reflect.KClass

/**
 * Room-style DAO of the my_service table, which also adds exclusive services to the service
 * table; the database serves it as its CacheStore.
 */
@Suppress("LocalVariableName")
class DeviceNetStatusDao_Impl(
    __db: RoomDatabase,
) : CacheStore() {
    val __db: RoomDatabase = __db

    val __insertionAdapterOfMyServiceEntity: MyServiceInsertAdapter = MyServiceInsertAdapter(this)

    val __insertionAdapterOfServiceEntity: ServiceInsertAdapter = ServiceInsertAdapter(this)

    override suspend fun clearMyServices() {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM my_service")
            try {
                // A DELETE returns no rows, so step runs once for its effect. Closing in finally
                // releases the statement even when step throws.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun cacheMyService(services: List<MyServiceEntity>) {
        performSuspending(__db, false, true) { _connection ->
            __insertionAdapterOfMyServiceEntity.insert(_connection, services)
        }
    }

    /**
     * If block throws, the whole transaction rolls back. Grouped calls, such as clearMyServices
     * then cacheMyService, therefore commit together or not at all.
     */
    override suspend fun <R> withTransaction(block: suspend () -> R): R =
        performInTransactionSuspending(__db, block)

    override suspend fun addAll(services: List<ServiceEntity>) {
        performSuspending(__db, false, true) { _connection ->
            __insertionAdapterOfServiceEntity.insert(_connection, services)
        }
    }

    override suspend fun clear() {
        clearMyServices()
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
