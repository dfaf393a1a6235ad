package io.mirilin.product.dalretia.services.appsetting.model.v1

/**
 * Models of one BLE brand; model is the raw NDDeviceModel value the list is filtered by.
 */
data class BleModelList(
    val models: List<BleModel>? = null
) {
    data class BleModel(
        val id: Int,
        val name: String,
        val description: String,
        val model: String,
        val brandId: Int
    )
}
