package io.mirilin.dalretia.usecase.brands

/**
 * One general-BLE brand as the brand list shows it: its id, its label and the address of its
 * picture.
 */
data class BleBrandInfo(
    val brandId: Int,
    val brandLabel: String,
    val brandUrl: String?
)
