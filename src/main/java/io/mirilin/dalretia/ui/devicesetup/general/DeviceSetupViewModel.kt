/*
 * Holds the shared state of a multi-screen device setup flow and wraps repository calls as
 * LiveData or Flow for its screens. Setting availableDevice chooses the device model and the list
 * of setup items, and clears the gateway selection. Set it before gatewayUuid or bleGateway, or it
 * wipes them. The gateway network calls read gatewayUuid. When it is missing they return an error
 * at once, and otherwise they pass the work to a repository. Screens move forward through
 * nextStep, and updateDevice picks the gateway or general update path from deviceModel.
 */
package io.mirilin.dalretia.ui.devicesetup.general

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.customtabs.OneShot
import app.customtabs.Resource
import app.alvidor.usecase.HemsDeviceSource
import app.dalretia.variant.BaseRepository
import app.stats.DeviceSetupInfo
import device.settings.DeviceVariantConfig
import device.model.util.ToggleState
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.appsetting.AppAttrRepository
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.data.devices.setGatewayNetworkPriority
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.general.NDGeneralUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.RatocIRController
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayUpdateConfig
import io.mirilin.product.libraryshared.gateway.ble.data.NDBleGatewayWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeviceSetupViewModel(
    val deviceRepository: HemsDeviceRepository,
    private val appAttrRepository: AppAttrRepository,
    private val networkRepository: HemsDeviceSource
) : ViewModel() {

    fun fetchDevices(deviceUuid: String? = null, hostUuid: String? = null, name: String): LiveData<Any> {
        return deviceRepository.getAssociateDevices(deviceUuid = deviceUuid, hostUuid = hostUuid, deviceName = name)
    }

    fun updateGatewayNetwork(
        wifiSsid: String,
        password: String? = null,
        networkPriority: NDGateway.NetworkPriority = NDGateway.NetworkPriority.WIFI_FIRST,
        switchEnabled: Boolean = true
    ): LiveData<Any> {
        // When gatewayUuid is null or empty, the returned LiveData already holds an error OneShot
        // and no repository call is made. Only the SSID, password and priority reach the update
        // config.
        val id = gatewayUuid
        if (id.isNullOrEmpty()) {
            return MutableLiveData<Any>().apply {
                this.value = OneShot(Resource(Status.ERROR, null, 400, null))
            }
        } else {
            return deviceRepository.updateGateWay(
                id,
                NDGatewayUpdateConfig(
                    wifiSsid = wifiSsid,
                    wifiPassword = password,
                    networkPriority = networkPriority
                )
            ) as LiveData<Any>
        }
    }

    fun loadGatewayWithPriority(priority: Boolean): LiveData<Any> {
        // A true argument gives WIFI_FIRST and false gives LTE_ONLY.
        val selectedPriority =
            if (priority) NDGateway.NetworkPriority.WIFI_FIRST else NDGateway.NetworkPriority.LTE_ONLY
        val id = gatewayUuid
        if (id.isNullOrEmpty()) {
            return MutableLiveData<Any>().apply {
                this.value = OneShot(Resource(Status.ERROR, null, EXCEPTION_ERROR, null))
            }
        } else {
            // The liveData builder runs setGatewayNetworkPriority only once the result has an
            // active observer. It uses the repository taken from networkRepository, not
            // deviceRepository.
            return liveData<OneShot<Resource<Any>>> {
                setGatewayNetworkPriority(networkRepository.hemsDeviceRepository, id, selectedPriority)
            } as LiveData<Any>
        }
    }

    fun getGateway(uuid: String): LiveData<Any> {
        // This runs on the IO dispatcher within the ViewModel's scope and wraps the result in
        // OneShot, unlike getGatewayList, which emits the raw result.
        return liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
            emit(OneShot(deviceRepository.getGateway(uuid)))
        }
    }

    var availableDevice: NDAvailableDevice? = null
        set(value) {
            // Order matters here: the model and section provider are set first, then the gateway
            // fields are cleared, and the items are read last from the new provider. For example,
            // EDGE gives EDGE_MX1_LTE with BaseRepository(13), and a null value gives UNKNOWN with
            // BaseRepository(14).
            field = value
            deviceModel = when (value) {
                NDAvailableDevice.ATTO -> NDDeviceModel.ATTO
                NDAvailableDevice.CUBE -> NDDeviceModel.CUBE
                NDAvailableDevice.EDGE -> NDDeviceModel.EDGE_MX1_LTE
                NDAvailableDevice.SMART_METER -> NDDeviceModel.SMART_METER
                NDAvailableDevice.TAIPOWER_METER -> NDDeviceModel.TAIPOWER_METER
                NDAvailableDevice.MOTION_PIXI -> NDDeviceModel.MOTION
                NDAvailableDevice.THERMO_PIXI -> NDDeviceModel.THERMO
                NDAvailableDevice.BEEP -> NDDeviceModel.BEEP
                NDAvailableDevice.CAM -> NDDeviceModel.CAM
                NDAvailableDevice.RATOC_PELLEVIO_CONTROLLER -> NDDeviceModel.RATOC_PELLEVIO_CONTROLLER
                else -> NDDeviceModel.UNKNOWN
            }
            // Each device type has its own list of setup items
            sectionProvider = when (value) {
                // Any type not listed falls back to the CUBE variant.
                NDAvailableDevice.ATTO -> DeviceVariantConfig(14)
                NDAvailableDevice.EDGE -> BaseRepository(13)
                NDAvailableDevice.CUBE -> BaseRepository(14)
                NDAvailableDevice.SMART_METER -> BaseRepository(15)
                NDAvailableDevice.TAIPOWER_METER -> DeviceVariantConfig(13)
                NDAvailableDevice.MOTION_PIXI -> DeviceVariantConfig(11)
                NDAvailableDevice.THERMO_PIXI -> DeviceVariantConfig(15)
                NDAvailableDevice.BEEP -> DeviceVariantConfig(15)
                NDAvailableDevice.CAM -> BaseRepository(12)
                NDAvailableDevice.RATOC_PELLEVIO_CONTROLLER -> DeviceVariantConfig(12)
                else -> BaseRepository(14)
            }
            // Changing the device type discards any gateway picked for the previous type.
            gatewayUuid = null
            bleGateway = null
            // When entries is null, items becomes an empty list rather than staying null.
            items = sectionProvider.entries as List<ToggleState>? ?: emptyList()
        }
    /**
     * Stays UNKNOWN until availableDevice is assigned; updateDevice reads its isGatewayDevice
     * flag.
     */
    var deviceModel = NDDeviceModel.UNKNOWN
    /**
     * This default matches the setter's fallback branch, so getItems gives the same list before
     * and after an unknown type is set.
     */
    var sectionProvider: DeviceSetupInfo = BaseRepository(14)
    /**
     * Read by updateGatewayNetwork and loadGatewayWithPriority; it is cleared whenever
     * availableDevice is set.
     */
    var gatewayUuid: String? = null
    var bleGateway: NDBleGatewayWrapper? = null
    var deviceName: String? = null
    /** The title the step after a multi-device association shows. */
    var title: String? = null
    var hostName: String? = null
    var pairingCode: String? = null
    // The ECN picked on the scan list, as its associate id and name; empty until one is picked.
    private var selectedEcn: Pair<String, String?> = Pair("", null)
    fun getSelectedEcn(): Pair<String, String?> = selectedEcn
    var setupTimer:CountDownTimer? = null

    /** The gateways of the latest BLE scan. */
    var scannedGateways: Array<NDBleGatewayWrapper> = emptyArray()

    fun updateGateways(gateways: Array<NDBleGatewayWrapper>) {
        scannedGateways = gateways
    }

    val resultLiveData = MutableLiveData<Any>()

    /**
     * Null until availableDevice is set; getItems then reads the current section provider
     * directly.
     */
    private var items: List<ToggleState>? = null

    fun getItems(): List<ToggleState> {
        return items ?: sectionProvider.entries as List<ToggleState>? ?: emptyList()
    }

    val isNoItemFlagged: Boolean
        get() {
            val items = getItems()
            // This is true only when every item is pending, and also true for an empty list,
            // because all() holds vacuously.
            return items.all { it.pending }
        }

    /**
     * Set, once per request, when a setup screen asks to move on to the next step.
     */
    val nextStep = MutableLiveData<OneShot<Unit>>()

    fun goToNext() {
        // A new OneShot on each call lets each request be consumed once. Setting value directly
        // requires the main thread.
        nextStep.value = OneShot(Unit)
    }

    /** The modbus brand list's next step: on to the model list of the picked brand. */
    fun navigateNext(navController: NavController) {
        navController.navigate(R.id.action_modbusBrandListFragment_to_modbusModelListFragment)
    }

    /** The IR controller picked on the Pellevio device list; null until one is picked. */
    var selectedRatocIrDevice: RatocIRController? = null

    /** Hands the picked IR controller's id, its MAC, to [onResult]; null when none is picked. */
    fun getDeviceId(onResult: (String?) -> Unit) {
        onResult(selectedRatocIrDevice?.mac)
    }

    fun isSupportDealer(): Flow<Any> = flow {
        // The flow is cold, so the repository is queried again on each collection.
        emit(appAttrRepository.isSupportDealerAssociation())
    }

    fun getGatewayList(): LiveData<Any> {
        return liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
            emit(deviceRepository.getGatewayList())
        }
    }

    fun updateDevice(uuid: String, deviceName: String?, hostUuid: String?): LiveData<Any>? {
        // Gateway models only rename through updateGateWay and ignore hostUuid.
        return if (deviceModel.isGatewayDevice) {
            deviceRepository.updateGateWay(
                uuid, NDGatewayUpdateConfig(
                    name = deviceName
                )
            ) as LiveData<Any>
        } else {
            // Non-gateway devices need a host. A null hostUuid throws before any request is made,
            // and a null name is sent as an empty string.
            if(hostUuid == null){
                throw IllegalArgumentException("host uuid cannot be null")
            }
            deviceRepository.updateGeneralSetting(
                uuid, NDGeneralUpdateConfig(
                    name = deviceName ?: "",
                    hostUuid = hostUuid
                )
            ) as LiveData<Any>
        }
    }
}
