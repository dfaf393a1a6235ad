package io.mirilin.dalretia.ui.devicesettings.apmode

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import io.mirilin.dalretia.data.appsetting.AppAttrRepository
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.GatewayInfo

internal class APModeViewModel(
    val hemsDeviceRepository: HemsDeviceRepository,
    val appAttrRepository: AppAttrRepository,
) : ViewModel() {

    /**
     * Stays null until gatewayInfo runs; after that it is never null, empty when no gateway record
     * exists.
     */
    var gatewayName: String? = null

    /**
     * The stored gateway record for [uuid], null when there is none.
     */
    fun gatewayInfo(uuid: String): LiveData<GatewayInfo?> = liveData {
        gatewayInfo(this, uuid)
    }

}
