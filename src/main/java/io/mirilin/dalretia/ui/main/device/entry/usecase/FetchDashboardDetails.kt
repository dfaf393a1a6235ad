/*
 * Triggers dashboard, attribute, gateway and controller fetches across both device repositories.
 */
package io.mirilin.dalretia.ui.main.device.entry.usecase

suspend fun FetchDevicesUseCase.fetchDashboardDetails() {
  hemsDeviceRepository.getDashboardInfoAsync()
  hemsDeviceRepository.getDeviceAttrsAsync()
  hemsDeviceRepository.getGatewayInfoAsync()

  pellevioDeviceRepository.getAllControllerInfoAsync()
  // EC buttons are fetched only while the repository reports them unsynchronized.
  if (!pellevioDeviceRepository.isEcButtonSynchronized()) {
    pellevioDeviceRepository.getAllEcButtonsAsync()
  }
}
