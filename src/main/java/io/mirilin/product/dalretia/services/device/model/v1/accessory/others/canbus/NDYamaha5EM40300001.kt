/*
 * Declares an accessory whose model is fixed to YAMAHA_5EM403_00001 and whose attributes are
 * CANBusAttrs; its uuid, name, online status and attributes are all non-null constructor values.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.canbus

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.CANBusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDYamaha5EM40300001(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: CANBusAttrs,
) : NDAccessory<CANBusAttrs>(uuid, name, NDDeviceModel.YAMAHA_5EM403_00001, onlineStatus, attributes)
