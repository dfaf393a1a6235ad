/*
 * Common read-only view of a device shown in a list. Implementers must supply uuid, name, model,
 * online status and a nullable host uuid, while dashboard info, attributes and generateAt fall
 * back to null unless overridden.
 */
package io.mirilin.dalretia.storage.db.data

import app.grid.ListItem
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.DeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

interface DeviceInfo : ListItem {
  fun <INFO : NDSelveVioInfo<*>> getLatestDashboardInfo(): INFO? = null
  fun <ATTRS : DeviceAttrs> getAttributes(): ATTRS? = null
  val deviceUuid: String
  val deviceName: String
  val deviceModel: NDDeviceModel
  val deviceOnlineStatus: NDDevice.OnlineStatus
  val deviceHostUuid: String?
  val generateAt: Long? get() = null
}
