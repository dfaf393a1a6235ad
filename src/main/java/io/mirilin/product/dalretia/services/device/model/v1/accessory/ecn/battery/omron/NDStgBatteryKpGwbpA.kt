/*
 * Declares the NDKpGwbpA storage battery as an ECN device with BatteryKpGwbpAAttrs attributes. Its
 * model is fixed to STG_BATTERY_KP_GWBP_A, the same model its dashboard info reports, and all
 * behaviour is left to ECNDevice.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BatteryKpGwbpAAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.ECNDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDStgBatteryKpGwbpA constructor(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: BatteryKpGwbpAAttrs
) : ECNDevice<BatteryKpGwbpAAttrs>(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.STG_BATTERY_KP_GWBP_A,
    onlineStatus = onlineStatus,
    attributes = attributes,
)
