/*
 * Supplies the location screen's data. loadLiveData reads the gateway record for a uuid through
 * the repository of the injected holder, and buildLiveData emits a single successful Resource
 * carrying no data. The holder is lateinit, so injection must happen before loadLiveData runs.
 */
package io.mirilin.dalretia.ui.devicesettings.location.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.GatewayDataSource
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import javax.inject.Inject
import app.customtabs.OneShot
import app.customtabs.Resource
import app.geocode.DeviceRepositoryHolder

class DeviceLocationViewModel : SettingBaseViewModel<GatewayInfo>() {

    @Inject
    lateinit var getDeviceSettingUseCase: DeviceRepositoryHolder

    override fun loadLiveData(uuid: String): LiveData<Resource<GatewayInfo>> =
        GatewayDataSource(getDeviceSettingUseCase.repository, uuid, true).getResult()

    override fun buildLiveData(): LiveData<OneShot<Resource<GatewayInfo>>> = liveData {
        emit(OneShot(Resource(Status.SUCCESS, null)))
    }
}
