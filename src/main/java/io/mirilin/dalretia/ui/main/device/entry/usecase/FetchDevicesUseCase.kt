/*
 * Exposes the gateway list as LiveData and runs device refreshes on a main-thread coroutine scope.
 * The dashboardDetails mapping hands this use case to DashboardFetchHandler, which reads and sets
 * dashboardFetched and launches the dashboard fetch on this scope. The flag therefore persists
 * across every emission of the list.
 */
package io.mirilin.dalretia.ui.main.device.entry.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import io.mirilin.dalretia.data.devices.GatewayListDataSource
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.data.devices.PellevioDeviceRepository

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import io.mirilin.dalretia.ui.main.device.entry.usecase.reFetchAllDevice as reFetchAll

class FetchDevicesUseCase(
  val hemsDeviceRepository: HemsDeviceRepository,
  val pellevioDeviceRepository: PellevioDeviceRepository,
) : CoroutineScope {
  private val scope = MainScope()

  /**
   * DashboardFetchHandler sets this after a SUCCESS result. Once it is true, later successes no
   * longer launch the dashboard fetch.
   */
  var dashboardFetched = false

  val dashboardDetails: LiveData<Any?> =
    GatewayListDataSource(hemsDeviceRepository).getResult()
      .map(DashboardFetchHandler(this))

  override val coroutineContext: CoroutineContext
    get() = scope.coroutineContext

  fun reFetchAllDevice(callback: () -> Unit) {
    // Runs on MainScope, so the callback passed in is handed to reFetchAll from a main-thread
    // coroutine.
    launch {
      reFetchAll(callback)
    }
  }

  // Refreshes the gateway's settings, then reads the gateway back from local storage.
  suspend fun syncGatewayInfo(uuid: String): Any? {
    hemsDeviceRepository.syncGatewaySetting(uuid)
    return hemsDeviceRepository.gatewayDao.getGatewayInfo(uuid)
  }
}
