/*
 * Root of the config hierarchy, holding only a mutable optional name.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory

abstract class NDDeviceConfig(var name: String? = null)
