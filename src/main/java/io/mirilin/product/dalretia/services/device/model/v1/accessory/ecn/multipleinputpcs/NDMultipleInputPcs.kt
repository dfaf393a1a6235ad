/*
 * Declares an ECN device whose model is fixed to MULTIPLE_INPUT_PCS, so callers and JSON supply
 * only uuid, name, onlineStatus and attributes, which pass straight to ECNDevice.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.multipleinputpcs

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.ECNDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDMultipleInputPcs(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: EcnDeviceAttrs
) : ECNDevice<EcnDeviceAttrs>(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.MULTIPLE_INPUT_PCS,
    onlineStatus = onlineStatus,
    attributes = attributes
)
