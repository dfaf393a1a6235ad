/*
 * Room entity for the my_service table, one row per service keyed by uuid, which the caller
 * supplies. The status and permissions columns hold non-primitive types, which Room can only store
 * through type converters for those types.
 */
package io.mirilin.dalretia.storage.cache.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import io.mirilin.product.dalretia.services.store.model.v2.NDServicePermissions
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

/**
 * Nullable columns keep null when the service has no activation page, description or redirect
 * flag.
 */
@Entity(tableName = "my_service")
data class MyServiceEntity(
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
    val permissions: NDServicePermissions
)
