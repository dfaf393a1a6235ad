package io.mirilin.dalretia.ui.main.device.entry.usecase

/**
 * Deletes the gateway only from the local device cache; no remote call is made here.
 */
suspend fun DeviceAssociationUseCase.removeGateway(id: String) {
  getContextDatabase().deviceCacheDao().removeGateway(id)
}
