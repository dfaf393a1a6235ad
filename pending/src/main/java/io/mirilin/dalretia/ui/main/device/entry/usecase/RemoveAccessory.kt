package io.mirilin.dalretia.ui.main.device.entry.usecase

/**
 * Deletes the accessory only from the local device cache; no remote call is made here.
 */
suspend fun DeviceAssociationUseCase.removeAccessory(id: String) {
  getContextDatabase().deviceCacheDao().removeAccessory(id)
}
