/*
 * Abstract association request for ECN accessories that forwards name, model, service and gateway
 * UUID to NDAccessoryAssociationConfig and adds ECN-specific attributes.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

abstract class NDEcnDeviceAssociationConfig(
    name: String? = null,
    model: NDDeviceModel,
    service: ConfigService,
    gatewayUuid: String,
    val attributes: ECNDeviceAssociationAttrs
) : NDAccessoryAssociationConfig(name, model, service, gatewayUuid) {

    /**
     * JSON-mapped attributes in which associateId is required and productCode defaults to null.
     */
    @JsonClass(generateAdapter = true)
    class ECNDeviceAssociationAttrs(
        val associateId: String,

        val productCode: String? = null
    )
}
