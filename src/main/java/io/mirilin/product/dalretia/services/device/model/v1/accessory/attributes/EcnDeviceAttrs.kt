/*
 * Declares EcnDeviceAttrs by passing its three constructor values straight to BaseEcnDeviceAttrs;
 * productCode may be null.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EcnDeviceAttrs(
    instanceCode: String,
    manufacturerName: String,
    productCode: String?,
) : BaseEcnDeviceAttrs(instanceCode = instanceCode, manufacturerName = manufacturerName,
        productCode = productCode)
