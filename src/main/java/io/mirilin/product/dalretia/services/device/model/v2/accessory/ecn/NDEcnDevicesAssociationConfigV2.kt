/*
 * Lists device association configs for JSON. gatewayUuid is transient, so serialization skips it.
 */
package io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NDEcnDevicesAssociationConfigV2(
    val devices: List<NDEcnGenericDeviceAssociationConfig>,
    @Transient var gatewayUuid: String? = null,
)
