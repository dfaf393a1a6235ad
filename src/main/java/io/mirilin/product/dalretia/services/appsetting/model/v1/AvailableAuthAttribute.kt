/*
 * Wraps the list of available auth providers; the list has no default.
 */
package io.mirilin.product.dalretia.services.appsetting.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AvailableAuthAttribute(
    val availableAuthProviders: List<AuthProvider>,
)
