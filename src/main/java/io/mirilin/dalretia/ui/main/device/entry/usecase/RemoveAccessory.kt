/*
 * Deletes the accessory by id through dbDao; first must be a HemsDeviceRepository.
 */
package io.mirilin.dalretia.ui.main.device.entry.usecase

import app.util2.TaggedHolder
import io.mirilin.dalretia.data.devices.HemsDeviceRepository

suspend fun TaggedHolder.removeAccessory(id: String) {
  (first as HemsDeviceRepository).dbDao.deleteAccessory(id)
}
