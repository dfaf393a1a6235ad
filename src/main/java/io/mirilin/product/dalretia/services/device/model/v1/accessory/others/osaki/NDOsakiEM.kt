/*
 * An accessory with T2MSMAttrs attributes whose model is fixed to NDDeviceModel.OSAKI_EM and is
 * not a constructor parameter. Callers supply the uuid, name, online status and attributes, and
 * all of them pass to NDAccessory.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.osaki

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.T2MSMAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDOsakiEM(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: T2MSMAttrs
) : NDAccessory<T2MSMAttrs>(
    uuid = uuid,
    name = name,
    model = NDDeviceModel.OSAKI_EM,
    onlineStatus = onlineStatus,
    attributes = attributes
)
