/*
 * List of air conditioner brands, each an AirConItem; a missing list reads as null.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep

data class AirConBrandList(
    val brands: List<AirConItem>? = null
)
