package io.mirilin.dalretia.ui.devicesettings.apmode

import androidx.lifecycle.ViewModel
import io.mirilin.dalretia.data.appsetting.AppAttrRepository
import io.mirilin.dalretia.data.devices.HemsDeviceRepository

internal class APModeViewModel(
    val hemsDeviceRepository: HemsDeviceRepository,
    val appAttrRepository: AppAttrRepository,
) : ViewModel() {

    /**
     * Stays null until gatewayInfo runs; after that it is never null, empty when no gateway record
     * exists.
     */
    var gatewayName: String? = null

}
