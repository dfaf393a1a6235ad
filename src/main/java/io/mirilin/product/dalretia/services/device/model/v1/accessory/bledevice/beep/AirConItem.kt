package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep

/**
 * One selectable entry (a brand, model or remote) of the air conditioner lists.
 */
data class AirConItem(
    val id: String,
    val name: String,
    val capability: Capability? = null,
    val description: String? = null
)
