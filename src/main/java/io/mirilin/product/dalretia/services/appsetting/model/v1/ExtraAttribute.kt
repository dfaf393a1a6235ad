package io.mirilin.product.dalretia.services.appsetting.model.v1

/**
 * One key/value pair of a device's extra data; the value is kept as text ("true"/"false" for
 * switches).
 */
data class ExtraAttribute(
    val attribute: String,
    val value: String
)
