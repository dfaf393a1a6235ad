/*
 * Reads, adds and empties service_detail rows, each holding the full detail of one service keyed
 * by uuid. getDetailedServiceById returns LiveData that Room reruns whenever service_detail
 * changes. Each run decodes list, permission and JSON columns into a ServiceDetailEntity, or
 * yields null when no row matches. addServiceDetail and clear run on a write connection inside
 * their own transaction, and each commit triggers that rerun.
 */
package query

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.query.ConfigStore
import app.storage.query.ServiceDetailInsertAdapter
import converter.ServiceConverters
import io.mirilin.dalretia.storage.cache.data.ServiceDetailEntity
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.store.model.v1.NDServiceCategory
import io.mirilin.product.dalretia.services.store.model.v1.NDServiceInfo
import kotlin.reflect.KClass

/**
 * Room-style DAO of the service_detail table; the database serves it as its ConfigStore.
 */
@Suppress("LocalVariableName")
class ServiceDao_Impl(
    __db: RoomDatabase,
) : ConfigStore() {
    val __db: RoomDatabase = __db

    override val insertAdapter: ServiceDetailInsertAdapter = ServiceDetailInsertAdapter(this)

    /**
     * The unchecked cast narrows LiveData of a nullable result to the declared non-null element
     * type. It changes no value at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getDetailedServiceById(uuid: String): LiveData<ServiceDetailEntity> =
        __db.invalidationTracker.createLiveData(arrayOf("service_detail"), false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM service_detail WHERE uuid = ?")
            try {
                // The uuid is bound to the only placeholder, at index 1, before step runs the
                // query.
                _stmt.bindText(1, uuid)
                // Columns are found by name, so the table's column order does not matter. A
                // missing column throws here, before any row is read.
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfActivatePageUrl: Int = getColumnIndexOrThrow(_stmt, "activate_page_url")
                val _columnIndexOfActivateDescription: Int = getColumnIndexOrThrow(_stmt, "activate_description")
                val _columnIndexOfIsRedirected: Int = getColumnIndexOrThrow(_stmt, "is_redirected")
                val _columnIndexOfThumbnails: Int = getColumnIndexOrThrow(_stmt, "thumbnails")
                val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
                val _columnIndexOfPermissions: Int = getColumnIndexOrThrow(_stmt, "permissions")
                val _columnIndexOfInfo: Int = getColumnIndexOrThrow(_stmt, "info")
                val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
                val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
                val _columnIndexOfPrivacy: Int = getColumnIndexOrThrow(_stmt, "privacy")
                val _columnIndexOfFaq: Int = getColumnIndexOrThrow(_stmt, "faq")
                // Only the first row is used, and any further rows with the same uuid are ignored.
                if (_stmt.step()) {
                    // info and category hold JSON text. These locals keep a NULL column as null,
                    // so the let below skips parsing and the elvis throws.
                    val _info: String? = if (_stmt.isNull(_columnIndexOfInfo)) null else _stmt.getText(_columnIndexOfInfo)
                    val _category: String? = if (_stmt.isNull(_columnIndexOfCategory)) null else _stmt.getText(_columnIndexOfCategory)
                    // thumbnails and images must decode to string lists, permissions to an
                    // NDServicePermissions, and info and category to objects. A NULL column or a
                    // null result from any of these throws IllegalStateException. status passes
                    // through toEnabledState rather than valueOf. is_redirected maps 1 to true, 0
                    // to false and NULL to null, and privacy and faq stay nullable.
                    ServiceDetailEntity(
                        _stmt.getText(_columnIndexOfUuid),
                        _stmt.getText(_columnIndexOfName),
                        _stmt.getText(_columnIndexOfIcon),
                        _stmt.getText(_columnIndexOfDescription),
                        toEnabledState(_stmt.getText(_columnIndexOfStatus)),
                        if (_stmt.isNull(_columnIndexOfActivatePageUrl)) null else _stmt.getText(_columnIndexOfActivatePageUrl),
                        if (_stmt.isNull(_columnIndexOfActivateDescription)) null else _stmt.getText(_columnIndexOfActivateDescription),
                        if (_stmt.isNull(_columnIndexOfIsRedirected)) null else _stmt.getLong(_columnIndexOfIsRedirected).toInt() != 0,
                        ServiceConverters.toStringList(if (_stmt.isNull(_columnIndexOfThumbnails)) null else _stmt.getText(_columnIndexOfThumbnails))
                            ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL."),
                        ServiceConverters.toStringList(if (_stmt.isNull(_columnIndexOfImages)) null else _stmt.getText(_columnIndexOfImages))
                            ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL."),
                        ServiceConverters.toPermissions(if (_stmt.isNull(_columnIndexOfPermissions)) null else _stmt.getText(_columnIndexOfPermissions))
                            ?: throw IllegalStateException("Expected NON-NULL 'io.mirilin.product.dalretia.services.store.model.v2.NDServicePermissions', but it was NULL."),
                        _info?.let { DalretiaMoshiProvider.moshi.adapter(NDServiceInfo::class.java).fromJson(it) }
                            ?: throw IllegalStateException("Expected NON-NULL 'io.mirilin.product.dalretia.services.store.model.v1.NDServiceInfo', but it was NULL."),
                        _category?.let { DalretiaMoshiProvider.moshi.adapter(NDServiceCategory::class.java).fromJson(it) }
                            ?: throw IllegalStateException("Expected NON-NULL 'io.mirilin.product.dalretia.services.store.model.v1.NDServiceCategory', but it was NULL."),
                        _stmt.getText(_columnIndexOfLanguage),
                        if (_stmt.isNull(_columnIndexOfPrivacy)) null else _stmt.getText(_columnIndexOfPrivacy),
                        if (_stmt.isNull(_columnIndexOfFaq)) null else _stmt.getText(_columnIndexOfFaq)
                    )
                } else {
                    // With no matching row, observers receive null for this uuid even though the
                    // declared type is non-null.
                    null
                }
            } finally {
                // The finally closes the statement after a read, after a no-row result, or after a
                // throw from any conversion.
                _stmt.close()
            }
        } as LiveData<ServiceDetailEntity>

    override suspend fun addServiceDetail(detail: ServiceDetailEntity) {
        // The insert runs in its own write transaction, and a throw from the adapter rolls it
        // back.
        performSuspending(__db, false, true) { _connection ->
            insertAdapter.insert(_connection, detail)
        }
    }

    override suspend fun clear() {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM service_detail")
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
