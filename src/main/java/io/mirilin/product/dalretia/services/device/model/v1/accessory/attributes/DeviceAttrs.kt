/*
 * Sealed root type; its implementations must share this module and package.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

sealed interface DeviceAttrs
