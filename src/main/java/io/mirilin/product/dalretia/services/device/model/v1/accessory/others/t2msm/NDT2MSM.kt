/*
 * Declares the T2MS_M accessory for Moshi: NDT2MSMJsonAdapter builds it from uuid, name,
 * onlineStatus and T2MSMAttrs attributes, and the constructor always passes NDDeviceModel.T2MS_M
 * to NDAccessory, so the model never comes from JSON.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.T2MSMAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDT2MSM(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: T2MSMAttrs
) : NDAccessory<T2MSMAttrs>(
    uuid,
    name,
    NDDeviceModel.T2MS_M,
    onlineStatus,
    attributes
)
