/*
 * Removes the gateway by id through dbDao; first must be a HemsDeviceRepository.
 */
package io.mirilin.dalretia.ui.main.device.entry.usecase

import app.util2.TaggedHolder
import io.mirilin.dalretia.data.devices.HemsDeviceRepository

suspend fun TaggedHolder.removeGateway(id: String) {
  (first as HemsDeviceRepository).dbDao.removeGateway(id)
}
