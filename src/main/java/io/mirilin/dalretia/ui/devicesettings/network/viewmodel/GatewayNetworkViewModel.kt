/*
 * Backs the gateway network screens. loadLiveData builds a GatewayDataSource for the given uuid,
 * and buildLiveData emits a single OneShot SUCCESS. Two methods report a gateway's online status:
 * one reads the copy stored in the local database, the other asks the cloud through the
 * repository.
 */
package io.mirilin.dalretia.ui.devicesettings.network.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.customtabs.OneShot
import app.customtabs.Resource
import app.alvidor.usecase.HemsDeviceSource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.GatewayDataSource
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

class GatewayNetworkViewModel(
    val deviceRepository: HemsDeviceRepository,
    private val preferences: HemsDeviceSource,
) : SettingBaseViewModel<GatewayInfo>() {

    override fun loadLiveData(uuid: String): LiveData<*> {
        return GatewayDataSource(deviceRepository, uuid, true).getResult()
    }

    override fun buildLiveData(): LiveData<*> {
        return liveData {
            emit(OneShot(Resource(data = Unit, status = Status.SUCCESS)))
        }
    }

    /**
     * Emits once, wrapped in OneShot; the value is null when no gateway row is stored for uuid.
     */
    fun getCachedGatewayOnlineStatus(uuid: String): LiveData<*> = liveData {
        emit(OneShot(deviceRepository.dbDao.getGatewayInfo(uuid)?.onlineStatus))
    }

    /**
     * Asks the cloud for the gateway: LOADING, then SUCCESS with its online status, or ERROR with
     * the response code.
     */
    fun getGatewayOnlineStatus(uuid: String): LiveData<Resource<NDDevice.OnlineStatus>> = liveData {
        // Observers get LOADING first, before the request runs, so they can show progress.
        emit(Resource(Status.LOADING, null))
        val response = deviceRepository.getGateway(uuid)
        if (response.isSuccessful) {
            // A successful response with no body still emits SUCCESS, with null data.
            emit(Resource(Status.SUCCESS, response.body?.onlineStatus))
        } else {
            // The error carries the HTTP code and an Exception whose message comes from
            // ensureNDError on the response.
            emit(Resource(Status.ERROR, null, response.code, Exception(response.ensureNDError().message)))
        }
    }
}
