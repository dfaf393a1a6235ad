/*
 * Abstract device whose extra payload is an optional info value of a DashboardInfo type, passed
 * alongside the NDDevice constructor fields.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

abstract class NDSelveVioInfo<T : DashboardInfo?>(
    uuid: String, name: String, model: NDDeviceModel,
    onlineStatus: NDDevice.OnlineStatus, val info: T?
) : NDDevice(uuid, name, model, onlineStatus)
