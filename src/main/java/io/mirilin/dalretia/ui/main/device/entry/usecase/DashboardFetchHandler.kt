/*
 * Passes each gateway-list result through unchanged. The first time a result has SUCCESS status,
 * it launches the use case's dashboard fetch on the use case's own coroutine scope.
 */
package io.mirilin.dalretia.ui.main.device.entry.usecase

import app.customtabs.Resource

import io.mirilin.dalretia.architecture.util.Status

import kotlinx.coroutines.launch

class DashboardFetchHandler(
  val useCase: FetchDevicesUseCase,
) : (Any?) -> Any? {

  override fun invoke(p1: Any?): Any? {
    val resource = p1 as Resource<*>
    if (Status.SUCCESS == resource.status) {
      // The dashboard details are fetched only once.
      if (!useCase.dashboardFetched) {
        useCase.launch { useCase.fetchDashboardDetails() }
      }
      useCase.dashboardFetched = true
    }

    return resource
  }
}
