package io.mirilin.dalretia.ui.main.device.entry.usecase

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

/**
 * Gateways are synced before the fetches start; onComplete runs only after every collected fetch
 * finishes, and awaitAll rethrows the first failure.
 */
suspend fun FetchDevicesUseCase.reFetchAllDevice(onComplete: () -> Unit) {
  val jobList = mutableListOf<Deferred<Any?>>()
  hemsRepository.syncGateways()

  // Each async fetch hands its Deferred back so all of them can be awaited together
  hemsRepository.getDashboardInfoAsync { jobList.add(it) }
  hemsRepository.getDeviceAttrsAsync { jobList.add(it) }
  hemsRepository.getGatewayInfoAsync { jobList.add(it) }
  pellevioRepository.getAllControllerInfoAsync { jobList.add(it) }
  jobList.awaitAll()
  onComplete.invoke()
}
