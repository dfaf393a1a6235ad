/*
 * Room entity for the service_detail table, holding a service's full detail keyed by uuid,
 * including list, object and language columns that Room only stores through type converters.
 * convertToService reduces a row to the shorter NDServiceV2 form.
 */
package io.mirilin.dalretia.storage.cache.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import io.mirilin.product.dalretia.services.store.model.v1.NDServiceCategory
import io.mirilin.product.dalretia.services.store.model.v1.NDServiceInfo
import io.mirilin.product.dalretia.services.store.model.v2.NDServicePermissions
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

/**
 * privacy and faq may be null. The other columns, apart from the activation fields and
 * isRedirected, must always be present.
 */
@Entity(tableName = "service_detail")
data class ServiceDetailEntity(
    @PrimaryKey(autoGenerate = false)
    val uuid: String,
    @ColumnInfo
    val name: String,
    @ColumnInfo
    val icon: String,
    @ColumnInfo
    val description: String,
    @ColumnInfo
    val status: NDServiceV2.EnabledState,
    @ColumnInfo(name = "activate_page_url")
    val activatePageUrl: String?,
    @ColumnInfo(name = "activate_description")
    val activateDescription: String?,
    @ColumnInfo(name = "is_redirected")
    val isRedirected: Boolean?,
    @ColumnInfo
    val thumbnails: List<String>,
    @ColumnInfo
    val images: List<String>,
    @ColumnInfo
    val permissions: NDServicePermissions,
    @ColumnInfo
    val info: NDServiceInfo,
    @ColumnInfo
    val category: NDServiceCategory,
    @ColumnInfo
    val language: String,
    @ColumnInfo
    val privacy: String?,
    @ColumnInfo
    val faq: String?,
)

/**
 * Only the fields NDServiceV2 takes are kept, so description, thumbnails, images, info, category,
 * language, privacy and faq are lost. There is no summary column, so summary is set to an empty
 * string rather than to description.
 */
fun ServiceDetailEntity.convertToService(): NDServiceV2 {
    /**
     * Named arguments keep this call correct even if the constructor's parameter order changes,
     * unlike the positional call in toService.
     */
    return NDServiceV2(
        uuid = uuid,
        name = name,
        icon = icon,
        summary = "",
        status = status,
        activatePageUrl = activatePageUrl,
        activateDescription = activateDescription,
        isRedirected = isRedirected,
        permissions = permissions
    )
}
