/*
 * Declares the water flow meter as an ECNDevice whose model is fixed to
 * NDDeviceModel.WaterFlowMeter and whose attributes are EcnDeviceAttrs, serializable through
 * Moshi.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.waterflowmeter

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.ECNDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

/**
 * The model is not a constructor parameter, so JSON input cannot set a different one.
 */
@JsonClass(generateAdapter = true)
class NDWaterFlowMeter(uuid: String, name: String, onlineStatus: NDDevice.OnlineStatus, attributes: EcnDeviceAttrs) :
    ECNDevice<EcnDeviceAttrs>(uuid, name, NDDeviceModel.WaterFlowMeter, onlineStatus, attributes)
