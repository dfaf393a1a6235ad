/*
 * Models a meter accessory: NDAccessory receives uuid, name, online status and TaipowerMeterAttrs
 * attributes, with the model fixed at NDDeviceModel.TAIPOWER_METER. NDTaipowerMeterJsonAdapter
 * reads and writes it.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.taipower

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TaipowerMeterAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class NDTaipowerMeter(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: TaipowerMeterAttrs,
) : NDAccessory<TaipowerMeterAttrs>(uuid, name, NDDeviceModel.TAIPOWER_METER, onlineStatus, attributes)
