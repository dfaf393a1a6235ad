package io.mirilin.dalretia.ui.main.device.entry.usecase

import app.ui.collect.CollectToListAction
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

/**
 * Gateways are synced before the fetches start; onComplete runs only after every collected fetch
 * finishes, and awaitAll rethrows the first failure.
 */
suspend fun FetchDevicesUseCase.reFetchAllDevice(onComplete: () -> Unit) {
  val jobList = mutableListOf<Deferred<Any?>>()
  hemsDeviceRepository.syncGateways()

  // Each async fetch hands its Deferred back so all of them can be awaited together
  hemsDeviceRepository.getDashboardInfoAsync { jobList.add(it) }
  hemsDeviceRepository.getDeviceAttrsAsync { jobList.add(it) }
  hemsDeviceRepository.getGatewayInfoAsync { jobList.add(it) }
  pellevioDeviceRepository.getAllControllerInfoAsync(CollectToListAction(jobList, 3))
  jobList.awaitAll()
  onComplete.invoke()
}
