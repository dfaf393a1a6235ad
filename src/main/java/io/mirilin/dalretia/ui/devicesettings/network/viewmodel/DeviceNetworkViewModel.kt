/*
 * Backs a device network setting screen with gateway data. loadLiveData ignores its uuid argument
 * and builds a GatewayDataSource for getHostUuid() instead. buildLiveData emits a single OneShot
 * SUCCESS carrying Unit.
 */
package io.mirilin.dalretia.ui.devicesettings.network.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.GatewayDataSource
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel

class DeviceNetworkViewModel(
    val deviceRepository: HemsDeviceRepository,
) : SettingBaseViewModel<GatewayInfo>() {

    override fun loadLiveData(uuid: String): LiveData<*> {
        return GatewayDataSource(deviceRepository, getHostUuid(), true).getResult()
    }

    override fun buildLiveData(): LiveData<*> {
        return liveData {
            emit(OneShot(Resource(data = Unit, status = Status.SUCCESS)))
        }
    }

}
