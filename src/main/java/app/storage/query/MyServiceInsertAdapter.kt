/*
 * Binds a my_service entity into an insert that replaces any clashing row, turning the status
 * enum, the optional redirect flag and the permission list into storable values.
 */
package app.storage.query

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import converter.ServiceConverters

import io.mirilin.dalretia.storage.cache.data.MyServiceEntity
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

class MyServiceInsertAdapter(private val _converters: CacheStore) : EntityInsertAdapter<Any>() {

    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `my_service` (`uuid`,`name`,`icon`,`summary`,`status`,`activate_page_url`,`activate_description`,`is_redirected`,`permissions`) VALUES (?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: Any) {
        val myService = entity as MyServiceEntity
        statement.bindText(1, myService.uuid)
        statement.bindText(2, myService.name)
        statement.bindText(3, myService.icon)
        statement.bindText(4, myService.summary)

        // Status is written as a fixed upper-case name per constant; the when has no else, so
        // adding an EnabledState constant stops this from compiling until it gets its own text.
        val statusVal = when (myService.status) {
            NDServiceV2.EnabledState.UNSUBSCRIBED -> "UNSUBSCRIBED"
            NDServiceV2.EnabledState.DISABLED -> "DISABLED"
            NDServiceV2.EnabledState.WAITING -> "WAITING"
            NDServiceV2.EnabledState.ENABLED -> "ENABLED"
        }
        statement.bindText(5, statusVal)

        val redirectedValue: Int?
        if (myService.activatePageUrl == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, myService.activatePageUrl)
        }

        if (myService.activateDescription == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, myService.activateDescription)
        }

        // A null redirect flag stays NULL; true becomes 1 and false 0.
        redirectedValue = myService.isRedirected?.let { if (it) 1 else 0 }
        if (redirectedValue == null) {
            statement.bindNull(8)
        } else {
            statement.bindLong(8, redirectedValue.toLong())
        }

        // Permissions go through ServiceConverters as JSON text, and a null result is written as
        // NULL.
        val permsVal = ServiceConverters.toJsonPermissions(myService.permissions)
        if (permsVal == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, permsVal)
        }
    }
}
