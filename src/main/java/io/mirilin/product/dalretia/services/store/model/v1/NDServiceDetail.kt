/*
 * Describes one service in full for Moshi, reusing the v2 status enum and permissions alongside v1
 * info and category. The activation, redirect, privacy and faq fields are nullable, while the
 * lists, language and nested objects are required.
 */
package io.mirilin.product.dalretia.services.store.model.v1

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.store.model.v2.NDServicePermissions
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

@JsonClass(generateAdapter = true)
data class NDServiceDetail(
    val uuid: String,
    val name: String,
    val icon: String,
    val description: String,
    val status: NDServiceV2.EnabledState,
    val activatePageUrl: String?,
    val activateDescription: String?,
    val isRedirected: Boolean?,
    val thumbnails: List<String>,
    val images: List<String>,
    val permissions: NDServicePermissions,
    val info: NDServiceInfo,
    val category: NDServiceCategory,
    val language: String,
    val privacy: String?,
    val faq: String?
)
