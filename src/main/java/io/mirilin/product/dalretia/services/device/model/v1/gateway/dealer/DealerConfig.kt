/*
 * Holds an optional dealer identifier, and its annotation asks for no generated adapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway.dealer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class DealerConfig(
    val dealerId: String? = null,
)
