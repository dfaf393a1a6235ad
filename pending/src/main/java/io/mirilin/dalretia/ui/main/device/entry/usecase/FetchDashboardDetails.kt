package io.mirilin.dalretia.ui.main.device.entry.usecase

suspend fun FetchDevicesUseCase.fetchDashboardDetails() {
  hemsRepository.getDashboardInfoAsync()
  hemsRepository.getDeviceAttrsAsync()
  hemsRepository.getGatewayInfoAsync()

  pellevioRepository.getAllControllerInfoAsync()
  // EC buttons are fetched only while unsynchronized, so later calls skip that request.
  if (!pellevioRepository.isEcButtonSynchronized()) {
    pellevioRepository.getAllEcButtonsAsync()
  }
}
