/*
 * Describes a RATOC_RS_BTTHM1 accessory as a device record: it fixes the model to that value and
 * passes the uuid, name, online status and BLE attributes on to NDAccessory.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.ratoc

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BLEDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * Moshi reads and writes this type through RatocBTTHM1JsonAdapter, which requires all four
 * constructor values to be present and non-null.
 */
@JsonClass(generateAdapter = true)
class RatocBTTHM1(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: BLEDeviceAttrs
) : NDAccessory<BLEDeviceAttrs>(uuid, name, NDDeviceModel.RATOC_RS_BTTHM1, onlineStatus, attributes)
