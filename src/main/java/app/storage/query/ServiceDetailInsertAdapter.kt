/*
 * Turns a ServiceDetailEntity into the sixteen positional parameters of an INSERT OR REPLACE into
 * service_detail, for Room's insert machinery. createQuery supplies the SQL, and bind then fills
 * parameters 1 to 16 for each entity in the same order as the column list. Nullable text becomes
 * SQL NULL, and the status enum is stored by its constant name. The nullable Boolean is stored as
 * 1, 0 or NULL. Lists and permissions go through ServiceConverters as text, and info and category
 * are serialized with Moshi.
 */
package app.storage.query

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import converter.ServiceConverters
import io.mirilin.dalretia.storage.cache.data.ServiceDetailEntity
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.store.model.v1.NDServiceCategory
import io.mirilin.product.dalretia.services.store.model.v1.NDServiceInfo
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2.EnabledState

class ServiceDetailInsertAdapter(
    val converters: ServiceDetailDao,
) : EntityInsertAdapter<ServiceDetailEntity>() {
    /**
     * With INSERT OR REPLACE, a row that conflicts on a unique or primary key is deleted and the
     * new one is written in its place. The column order here fixes every index used in bind, so
     * adding a column needs a new placeholder and a matching bind index.
     */
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `service_detail` (`uuid`,`name`,`icon`,`description`,`status`,`activate_page_url`,`activate_description`,`is_redirected`,`thumbnails`,`images`,`permissions`,`info`,`category`,`language`,`privacy`,`faq`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ServiceDetailEntity) {
        statement.bindText(1, entity.uuid)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.icon)
        statement.bindText(4, entity.description)
        // The when has no else branch, so adding an EnabledState constant breaks compilation until
        // it is given a stored string here.
        statement.bindText(5, when (entity.status) {
            EnabledState.ENABLED -> "ENABLED"
            EnabledState.DISABLED -> "DISABLED"
            EnabledState.UNSUBSCRIBED -> "UNSUBSCRIBED"
            EnabledState.WAITING -> "WAITING"
        })
        val activatePageUrl = entity.activatePageUrl
        if (activatePageUrl == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, activatePageUrl)
        }
        val activateDescription = entity.activateDescription
        if (activateDescription == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, activateDescription)
        }
        val _tmpIsRedirected = entity.isRedirected
        // Three states are kept apart: true binds 1, false binds 0, and null binds SQL NULL rather
        // than 0.
        val _tmp: Int? =
            if (_tmpIsRedirected == null) {
                null
            } else {
                if (_tmpIsRedirected) 1 else 0
            }
        if (_tmp == null) {
            statement.bindNull(8)
        } else {
            statement.bindLong(8, _tmp.toLong())
        }
        // When the converter returns null for the list, the column gets NULL instead of text.
        val _tmpThumbnails = ServiceConverters.toJsonList(entity.thumbnails)
        if (_tmpThumbnails == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpThumbnails)
        }
        val _tmpImages = ServiceConverters.toJsonList(entity.images)
        if (_tmpImages == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, _tmpImages)
        }
        val _tmpPermissions = ServiceConverters.toJsonPermissions(entity.permissions)
        if (_tmpPermissions == null) {
            statement.bindNull(11)
        } else {
            statement.bindText(11, _tmpPermissions)
        }

        // json stays null when info is null or when Moshi throws, so both cases store NULL. A
        // failed conversion is only printed, and the row is still written.
        var json: String? = null
        entity.info?.let {
            try {
                json = DalretiaMoshiProvider.moshi.adapter(NDServiceInfo::class.java).toJson(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (json == null) {
            statement.bindNull(12)
        } else {
            // The !! is needed because a var changed inside a lambda is not smart-cast. It cannot
            // throw, since the null check runs just before it.
            statement.bindText(12, json!!)
        }
        // This follows the same pattern as info: a null category or a Moshi failure leaves
        // categoryJson null, and column 13 becomes NULL.
        var categoryJson: String? = null;
        entity.category?.let {
            try {
                categoryJson =
                    DalretiaMoshiProvider.moshi.adapter(NDServiceCategory::class.java).toJson(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (categoryJson == null) {
            statement.bindNull(13)
        } else {
            statement.bindText(13, categoryJson!!)
        }

        // language is bound as non-null text and has no NULL branch, unlike privacy and faq that
        // follow.
        statement.bindText(14, entity.language)
        val _tmpPrivacy = entity.privacy
        if (_tmpPrivacy == null) {
            statement.bindNull(15)
        } else {
            statement.bindText(15, _tmpPrivacy)
        }

        val _tmpFaq = entity.faq
        if (_tmpFaq == null) {
            statement.bindNull(16)
        } else {
            statement.bindText(16, _tmpFaq)
        }
    }
}
