package io.mirilin.dalretia.ui.devicesetup.wifiscan.cloud

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.ui.devicesetup.wifiscan.base.BaseWiFiScanViewModel
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.socket.model.gdp.WiFiAccessPoint

/**
 * Wi-Fi setting over the cloud: the gateway scans for networks over its socket, and the chosen
 * credentials go to the gateway through the device repository.
 */
class WiFiSettingCloudViewModel(val repository: HemsDeviceRepository) : BaseWiFiScanViewModel(repository) {

    /** The networks the gateway [uuid] sees: LOADING first, then SUCCESS with the list or ERROR. */
    fun fetchWifiList(uuid: String): LiveData<OneShot<Resource<List<WiFiAccessPoint>>>> = liveData {
        emit(OneShot(Resource(Status.LOADING, null)))
        val response = NDDalretia.getInstance().handler.taskService.getWifiScanList(uuid)
        if (!response.isSuccessful) {
            emit(OneShot(Resource(Status.ERROR, null, response.code, Exception(response.ensureNDError().message))))
            return@liveData
        }
        emit(OneShot(Resource(Status.SUCCESS, response.body)))
    }
}
