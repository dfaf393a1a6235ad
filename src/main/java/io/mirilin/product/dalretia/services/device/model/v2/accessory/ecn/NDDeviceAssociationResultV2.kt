/*
 * Holds sn and uuid pairs for associated devices. hostUuid and model are transient vars: the JSON
 * adapter leaves them null, so callers must fill them in.
 */
package io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
data class NDDeviceAssociationResultV2(
    val devices: List<AssociationResult>,
    @Transient var hostUuid: String? = null,
    @Transient var model: NDDeviceModel? = null,
) {
    @JsonClass(generateAdapter = true)
    class AssociationResult(
        val sn: String,
        val uuid: String,
    )
}
