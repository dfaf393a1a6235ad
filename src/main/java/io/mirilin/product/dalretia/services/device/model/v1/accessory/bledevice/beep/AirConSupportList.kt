package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep

/**
 * Models and remotes supported for one brand; either list may be missing.
 */
data class AirConSupportList(
    val models: List<AirConItem>? = null,
    val remotes: List<AirConItem>? = null
)
