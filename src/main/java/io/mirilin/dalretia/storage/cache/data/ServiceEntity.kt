/*
 * Maps the service table in Room to the NDServiceV2 model: each ServiceEntity row holds one
 * service's fields, and toService rebuilds the model by copying every column across one to one.
 */
package io.mirilin.dalretia.storage.cache.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import io.mirilin.product.dalretia.services.store.model.v2.NDServicePermissions
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

/**
 * Rows are keyed by the supplied uuid, which is not generated, so one uuid holds at most one row.
 */
@Entity(tableName = "service")
data class ServiceEntity(
    @PrimaryKey(autoGenerate = false)
    val uuid: String,
    @ColumnInfo
    val name: String,
    @ColumnInfo
    val icon: String,
    @ColumnInfo
    val summary: String,
    @ColumnInfo
    val status: NDServiceV2.EnabledState,
    @ColumnInfo(name = "activate_page_url")
    val activatePageUrl: String?,
    @ColumnInfo(name = "activate_description")
    val activateDescription: String?,
    @ColumnInfo(name = "is_redirected")
    val isRedirected: Boolean?,
    @ColumnInfo
    val permissions: NDServicePermissions,
)

/**
 * A column added to the entity must also be passed here.
 */
fun ServiceEntity.toService(): NDServiceV2 {
    return NDServiceV2(
        uuid = uuid,
        name = name,
        icon = icon,
        summary = summary,
        status = status,
        activatePageUrl = activatePageUrl,
        activateDescription = activateDescription,
        isRedirected = isRedirected,
        permissions = permissions
    )
}
