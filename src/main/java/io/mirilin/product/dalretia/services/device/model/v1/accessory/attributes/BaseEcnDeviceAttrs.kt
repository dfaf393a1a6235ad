/*
 * Abstract attributes base holding instance code, manufacturer name and an optional product code.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

abstract class BaseEcnDeviceAttrs(
    val instanceCode: String,
    val manufacturerName: String, // 製造商
    val productCode: String? = null
) : DeviceAttrs
