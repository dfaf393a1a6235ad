/*
 * Wrapper for a JSON object whose brands key holds the brand list.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModbusBrandList(
    val brands: List<ModbusBrand>?
)
