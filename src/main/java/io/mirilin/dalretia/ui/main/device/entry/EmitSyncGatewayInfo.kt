/*
 * Feeds syncGatewayInfo's LiveData; exceptions are not caught, so no error Resource is emitted.
 */
package io.mirilin.dalretia.ui.main.device.entry

import androidx.lifecycle.LiveDataScope

import app.customtabs.Resource

import io.mirilin.dalretia.architecture.util.Status

suspend fun LiveDataScope<Resource<Any?>>.emitSyncGatewayInfo(vm: DeviceEntryViewModel, deviceUuid: String) {
    // Precedes the suspending sync, so observers can show progress.
    emit(Resource(Status.LOADING, null))
    emit(Resource.success(vm.getFetchGatewaysUseCase().syncGatewayInfo(deviceUuid)))
}
