/*
 * Reads the stored gateway record for a uuid, copies its name and model onto the view model, then
 * emits it.
 */
package io.mirilin.dalretia.ui.devicesettings.apmode

import androidx.lifecycle.LiveDataScope
import io.mirilin.dalretia.storage.db.data.GatewayInfo

internal suspend fun APModeViewModel.gatewayInfo(scope: LiveDataScope<GatewayInfo?>, uuid: String) {
    val gatewayInfo = hemsDeviceRepository.dbDao.getGatewayInfo(uuid)
    // With no record, the name becomes empty rather than null.
    gatewayName = gatewayInfo?.name.orEmpty()
    gatewayInfo?.let { deviceModel = it.model }
    scope.emit(gatewayInfo)
}
