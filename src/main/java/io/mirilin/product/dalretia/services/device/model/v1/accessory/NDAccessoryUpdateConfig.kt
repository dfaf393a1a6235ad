/*
 * Abstract update config: optional attributes of type ATTRS plus a host uuid marked @Transient.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory

abstract class NDAccessoryUpdateConfig<ATTRS>(
    name: String? = null,
    @Transient val hostUuid: String = "",
    val attributes: ATTRS? = null
) : NDDeviceConfig(name)
