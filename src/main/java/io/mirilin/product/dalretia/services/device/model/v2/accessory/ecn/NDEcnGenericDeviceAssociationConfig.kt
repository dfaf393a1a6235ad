/*
 * Builds an NDEcnDeviceAssociationConfig with the service fixed to ConfigService.ECN and adds an
 * sn. If sn is omitted, a random UUID string fills it, so two configs built without one get
 * different serials.
 */
package io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnDeviceAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.util.UUID

@JsonClass(generateAdapter = true)
class NDEcnGenericDeviceAssociationConfig(
    name: String? = null,
    model: NDDeviceModel,
    gatewayUuid: String,
    attributes: NDEcnDeviceAssociationConfig.ECNDeviceAssociationAttrs,
    val sn: String = UUID.randomUUID().toString(),
) : NDEcnDeviceAssociationConfig(name, model, ConfigService.ECN, gatewayUuid, attributes)
