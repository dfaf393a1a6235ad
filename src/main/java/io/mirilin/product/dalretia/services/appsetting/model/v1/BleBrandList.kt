package io.mirilin.product.dalretia.services.appsetting.model.v1

/**
 * Brands of general BLE devices; a missing list reads as null.
 */
data class BleBrandList(
    val brands: List<BleBrand>? = null
) {
    data class BleBrand(
        val id: Int,
        val name: String,
        val description: String
    )
}
