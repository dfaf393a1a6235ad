/*
 * Emits the repository's gateway for the device uuid into the LiveData, unchanged.
 */
package io.mirilin.dalretia.ui.main.device.entry

import androidx.lifecycle.LiveDataScope

suspend fun LiveDataScope<Any?>.emitGateway(vm: DeviceEntryViewModel, deviceUuid: String) {
    emit(vm.getFetchGatewaysUseCase().hemsDeviceRepository.getGateway(deviceUuid))
}
