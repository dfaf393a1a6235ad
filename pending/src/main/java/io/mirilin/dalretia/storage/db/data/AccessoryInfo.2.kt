package io.mirilin.dalretia.storage.db.data

import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory

/**
 * Maps an accessory to a stored row; hostUuid and fetchTime come from the caller.
 */
fun <ACCESSORY : NDAccessory<*>> ACCESSORY.toAccessoryInfo(
  hostUuid: String,
  fetchTime: Long
): AccessoryInfo {
  return AccessoryInfo(
    hostUuid = hostUuid,
    uuid = this.uuid,
    name = this.name,
    model = this.model,
    onlineStatus = this.onlineStatus,
    data = this.attributes,
    fetchTime = fetchTime
  )
}
