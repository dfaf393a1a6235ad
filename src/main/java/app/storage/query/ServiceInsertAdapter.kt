/*
 * Binds a ServiceEntity to the nine parameters of an INSERT OR REPLACE into the service table, as
 * a Room insert adapter. It is a lighter form of the detail adapter: it stores a summary instead
 * of a description and has no media, info, category, language, privacy or faq columns. Nullable
 * fields become SQL NULL, and the status is stored as its constant name.
 */
package app.storage.query

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import converter.ServiceConverters
import io.mirilin.dalretia.storage.cache.data.ServiceEntity
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2.EnabledState

class ServiceInsertAdapter(val converters: Any) : EntityInsertAdapter<ServiceEntity>() {
    protected override fun createQuery(): String {
        // The parameter indices in bind follow this column order, from uuid at 1 to permissions at
        // 9.
        return "INSERT OR REPLACE INTO `service` (`uuid`,`name`,`icon`,`summary`,`status`,`activate_page_url`,`activate_description`,`is_redirected`,`permissions`) VALUES (?,?,?,?,?,?,?,?,?)"
    }

    protected override fun bind(statement: SQLiteStatement, entity: ServiceEntity) {
        statement.bindText(1, entity.uuid)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.icon)
        statement.bindText(4, entity.summary)
        // The when is exhaustive without else, so a new EnabledState constant must be given a
        // string here before this compiles.
        statement.bindText(5, when (entity.status) {
          EnabledState.ENABLED -> "ENABLED"
          EnabledState.DISABLED -> "DISABLED"
          EnabledState.UNSUBSCRIBED -> "UNSUBSCRIBED"
          EnabledState.WAITING -> "WAITING"
        })
        val _tmpActivatePageUrl = entity.activatePageUrl
        if (_tmpActivatePageUrl == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpActivatePageUrl)
        }
        val _tmpActivateDescription = entity.activateDescription
        if (_tmpActivateDescription == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpActivateDescription)
        }
        val _tmpIsRedirected = entity.isRedirected
        // true is stored as 1 and false as 0, while null binds NULL so that an unknown value stays
        // apart from false.
        val _tmp: Int? = if (_tmpIsRedirected == null) {
            null
        } else {
            if (_tmpIsRedirected) 1 else 0
        }
        if (_tmp == null) {
            statement.bindNull(8)
        } else {
            statement.bindLong(8, _tmp.toLong())
        }
        // A null result from the permissions converter is stored as NULL in column 9.
        val _tmpPermissions = ServiceConverters.toJsonPermissions(entity.permissions)
        if (_tmpPermissions == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpPermissions)
        }
    }
}
