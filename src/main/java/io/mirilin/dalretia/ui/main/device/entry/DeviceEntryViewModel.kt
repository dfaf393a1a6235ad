package io.mirilin.dalretia.ui.main.device.entry

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.customtabs.Resource

import app.geocode.DeviceRepositoryHolder
import io.mirilin.dalretia.data.devices.HostGatewayListDataSource
import io.mirilin.dalretia.data.devices.triggerGatewayOta
import app.util2.TaggedHolder

import app.handler.DalretiaHandlerHolder

import io.mirilin.dalretia.ui.main.device.entry.usecase.FetchDevicesUseCase
import io.mirilin.dalretia.ui.main.device.entry.usecase.FetchPellevioDevicesUseCase
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.EcnControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The ViewModel is also the CoroutineScope, running on the main dispatcher through MainScope.
 */
class DeviceEntryViewModel(app: Application) : AndroidViewModel(app), CoroutineScope {

    val scope = MainScope()
    /**
     * Coroutines launched on the ViewModel share the scope's context, so cancelling scope stops
     * them all.
     */
    override val coroutineContext: CoroutineContext = scope.coroutineContext

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }

    /**
     * Battery model STG_BATTERY_KP_GWBP_A maps to 2.
     */
    val modelDefaults = mapOf(
        NDDeviceModel.STG_BATTERY_KP_GWBP_A to 2
    )

    val statusLiveData = MutableLiveData<Any?>()
    val gatewayLiveData = MutableLiveData<Any?>()

    /**
     * Exposes the mutable LiveData itself, so callers can post values to it too.
     */
    val gatewayResult = gatewayLiveData

    @Inject
    internal lateinit var gatewayHandler: TaggedHolder

    @Inject
    internal lateinit var dataStore: DeviceRepositoryHolder

    @Inject
    internal lateinit var fetchGatewaysUseCase: FetchDevicesUseCase

    @Inject
    internal lateinit var deviceControlUseCase: DalretiaHandlerHolder

    @Inject
    internal lateinit var syncGatewayUseCase: FetchPellevioDevicesUseCase

    fun getFetchGatewaysUseCase(): FetchDevicesUseCase = fetchGatewaysUseCase

    /**
     * Loading first, then the gateway read back after its settings were synced.
     */
    fun syncGatewayInfo(deviceUuid: String): LiveData<Resource<Any?>> = liveData {
        emitSyncGatewayInfo(this@DeviceEntryViewModel, deviceUuid)
    }

    /**
     * Sends the config through the handler's control service; the service response is returned
     * as is for callers to check.
     */
    suspend fun controlDevice(
        deviceUuid: String,
        config: EcnControlConfig
    ): NDDalretiaResponse<*> = deviceControlUseCase.handler
        .controlService
        .controlDevice(deviceUuid, config)

    /**
     * The OTA-failed dialog's retry button: checks the gateway's latest firmware again and asks for
     * the upgrade only when a newer one exists (triggerGatewayOta).
     */
    fun conflictResolveHandler(gatewayUuid: String) {
        launch { triggerGatewayOta(fetchGatewaysUseCase.hemsDeviceRepository, gatewayUuid) }
    }

    /** The host gateway as the service returns it. */
    fun getGateway(deviceUuid: String): LiveData<Any?> = liveData {
        emitGateway(this@DeviceEntryViewModel, deviceUuid)
    }

    /** The cached accessories of the gateway whose uuid statusLiveData holds. */
    fun flattenEnhancedSensors(hostUuid: Any?): LiveData<Resource<List<*>>> =
        HostGatewayListDataSource(fetchGatewaysUseCase.hemsDeviceRepository, hostUuid as String).getResult()
}
