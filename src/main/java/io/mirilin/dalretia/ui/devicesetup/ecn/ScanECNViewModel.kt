/*
 * Holds the state of the ECN device scan screen. scanECNDevice fetches the gateway's scan list
 * over the socket task service, groups devices by IP into header and checkable rows, and publishes
 * them through scanItems, while startCounter runs a sixty-second countdown mirrored into
 * scanState. Devices needing a board assignment go through pendingItems, first with
 * showNextDevice, then with assignPwdItem, which swaps the assigned copy into deviceItems.
 * registerDevices then turns deviceItems into association configs and sends them to the
 * repository. While pendingItems or deviceItems is null, the methods that use them do nothing.
 */
package io.mirilin.dalretia.ui.devicesetup.ecn

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.devicesetup2.CheckDeviceItem
import app.devicesetup2.CounterState
import app.devicesetup2.DeviceItem
import app.devicesetup2.IconDeviceItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.ui.devicesettings.bratelin.data.PwdChannelRepository
import io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PurposeType
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnDeviceAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.PwdWhiteListItem
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn.NDEcnDevicesAssociationConfigV2
import io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn.NDEcnGenericDeviceAssociationConfig
import io.mirilin.product.dalretia.socket.SocketTaskService
import io.mirilin.product.dalretia.socket.impl.websocket.services.SocketTaskServiceWrapperImpl
import io.mirilin.product.dalretia.socket.model.gdp.ScannedECNDevice
import java.util.LinkedList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.customtabs.EmptyLiveData
import app.customtabs.OneShot
import app.customtabs.Resource
import product.dalretia.instance.DalretiaSingleton

class ScanECNViewModel(
    private val deviceRepo : HemsDeviceRepository,
    val brateLinRepo : PwdChannelRepository
) : ViewModel() {

    /**
     * Writable source of the scan rows; scanItemsView exposes this same object typed as read-only
     * LiveData.
     */
    val scanItems = MutableLiveData<List<DeviceItem>>()
    val scanItemsView : LiveData<List<DeviceItem>> = scanItems

    val counterRunning = MutableLiveData<Boolean>(false)
    val counterRunningView : LiveData<Boolean> = counterRunning

    /**
     * Queue of devices still waiting for an assignment; the head is the one showNextDevice posts
     * and assignPwdItem consumes.
     */
    var pendingItems : LinkedList<DeviceItem>? = null
    /**
     * Rows chosen for registration; assignPwdItem replaces entries by associateId, and
     * registerDevices reads each entry as a CheckDeviceItem.
     */
    var deviceItems : LinkedList<DeviceItem>? = null
    /**
     * Set only by registerDevices and only when at least one config was built, so an empty call
     * keeps the previous batch.
     */
    var scannedConfigs : ArrayList<NDEcnGenericDeviceAssociationConfig>? = null

    /**
     * Builds one association config per entry of deviceItems and sends them all in a single V2
     * request for the gateway. Returns the repository's LiveData, or an EmptyLiveData when
     * deviceItems is null or empty.
     */
    fun registerDevices(context: Context, gatewayId : String) : LiveData<*> {
        val configs = ArrayList<NDEcnGenericDeviceAssociationConfig>()
        deviceItems?.forEach {
            val device = (it as CheckDeviceItem).device
            val model = device.model

            // Picks a display name from a string resource keyed on the enum ordinal, so reordering
            // NDDeviceModel changes which label each model gets; unmatched ordinals fall back to
            // the model's raw value.
            val name = when (model.ordinal) {
                18 -> context.getString(R.string.ev_type_apt)
                16 -> context.getString(R.string.ev_type_app)
                13,
                14,
                15 -> context.getString(R.string.ev_type_other)
                23 -> context.getString(R.string.pwd)
                24 -> context.getString(R.string.noodetector_2pin)
                25 -> context.getString(R.string.noodetector_4pin)
                22 -> context.getString(R.string.smart_crl)
                26 -> context.getString(R.string.piv_aircon_embed)
                77 -> context.getString(R.string.fan_light_embed)
                78 -> context.getString(R.string.ev_charger_clenergy)
                79 -> context.getString(R.string.scan_ecn_view_model_item_3)
                80 -> context.getString(R.string.scan_ecn_view_model_item)
                82 -> context.getString(R.string.scan_ecn_view_model_item_5)
                81 -> context.getString(R.string.scan_ecn_view_model_item_2)
                106 -> context.getString(R.string.scan_ecn_view_model_item_4)
                else -> model.raw
            }

            // The association uses vendorModel when it is set, and the scanned model otherwise.
            val associateModel = device.vendorModel ?: model
            // A missing associateId becomes an empty string rather than null.
            val attrs = NDEcnDeviceAssociationConfig.ECNDeviceAssociationAttrs(
                    device.associateId.orEmpty(),
                    device.productCode
                )
            val config = NDEcnGenericDeviceAssociationConfig(
                name,
                associateModel,
                gatewayId,
                attrs
            )
            configs.add(config)
        }
        if (configs.size > 0) {
            scannedConfigs = configs
            return deviceRepo.associateEcnDevices(
                NDEcnDevicesAssociationConfigV2(configs, gatewayId)
            )
        }
        return EmptyLiveData()
    }

    /**
     * Publishes the head of pendingItems without removing it, then resets the purpose and board
     * selection for that device. A null or empty queue leaves everything unchanged. postValue
     * delivers the item later on the main thread, while the other two values are set at once.
     */
    fun showNextDevice() {
        pendingItems?.peek()?.let{
            nextDevice.postValue(it)
            purpose.value = PurposeType.NONE
            selectedPwdItem.value = null
        }
    }

    fun assignPwdItem() {
        // With no selection, falls back to a generic item labelled Others of model PWD_BOARD.
        val item = selectedPwdItem.value ?: PwdWhiteListItem("Others", NDDeviceModel.PWD_BOARD)

        // Works on the same head that showNextDevice posted and removes it at the end, so the next
        // showNextDevice moves on to the following device.
        pendingItems?.peek()?.let { pendingItem ->
            val pendingDevice = pendingItem.device
            // The new scanned device keeps the pending device's instance code, address,
            // manufacturer fields, associateId and product number. It takes its model, passed in
            // the first and last positions, and its product code from the chosen item.
            val assignedItem =
                CheckDeviceItem(
                    ScannedECNDevice(
                        item.model,
                        pendingDevice.instanceCode,
                        pendingDevice.ip,
                        pendingDevice.manufacturer,
                        pendingDevice.manufacturerCode,
                        pendingDevice.associateId,
                        item.productCode,
                        pendingDevice.productNumber,
                        item.model,
                    )
                )
            assignedItem.checkState = CheckState.CHECKED
            // Finds the first entry with the same associateId; if none matches, deviceItems stays
            // unchanged.
            val iter = deviceItems?.iterator()
            iter?.let {
                var existing : DeviceItem? = null
                while(iter.hasNext()) {
                    val candidate = iter.next()
                    if (candidate.device.associateId == assignedItem.device.associateId) {
                        existing = candidate
                        break
                    }
                }
                // the replaced item moves to the end of the list
                if (existing != null) {
                    deviceItems!!.remove(existing)
                    deviceItems!!.add(assignedItem)
                }
            }
            // Runs even when no match was found, so the device leaves the queue either way.
            pendingItems!!.remove()
        }
    }

    val nextDevice = MutableLiveData<DeviceItem>()
    val nextDeviceView : LiveData<DeviceItem> = nextDevice
    val purpose = MutableLiveData<PurposeType>(PurposeType.NONE)
    val purposeView : LiveData<PurposeType> = purpose
    /**
     * Board chosen for the current pending device; showNextDevice clears it and assignPwdItem
     * reads it.
     */
    val selectedPwdItem = MutableStateFlow<PwdWhiteListItem?>(null)
    val selectedPwdItemView = selectedPwdItem

    val counting = MutableStateFlow<Boolean>(false)
    /**
     * Seconds left; reset to 60 each time a countdown starts.
     */
    val countdown = MutableStateFlow<Int>(60)
    /**
     * Snapshot of countdown and counting that changes only in pushCounterState, so every update to
     * those two flows is followed by that call.
     */
    val scanState = MutableStateFlow<CounterState>(CounterState())
    val scanStateFlow = scanState.asStateFlow()

    private var countdownJob : Job? = null

    fun pushCounterState() {
        scanState.value = CounterState(countdown.value, counting.value)
    }

    /**
     * Ignores calls while a countdown is running, so repeated taps never launch a second job. The
     * job sets 60, then drops one per second and pushes a snapshot each time. After about 60
     * seconds it reaches 0 and clears counting, so the next call can start again.
     */
    fun startCounter() {
        if (!counting.value) {
            counting.value = true
            pushCounterState()
            countdownJob = viewModelScope.launch {
                countdown.value = 60
                pushCounterState()
                // Also stops once the job is no longer active, as after onCleared cancels it.
                while ((coroutineContext[Job.Key]?.isActive != false) && (countdown.value > 0)) {
                    delay(1000L)
                    countdown.value = countdown.value - 1
                    pushCounterState()
                }
                counting.value = false
                pushCounterState()
            }
        }
    }

    /**
     * Emits LOADING, then either SUCCESS with the number of rows built or ERROR with the
     * response's exception. The rows themselves are posted to scanItems as a side effect rather
     * than returned.
     */
    fun scanECNDevice(gatewayId : String) : LiveData<OneShot<Resource<Int>>> = liveData {
        emit(OneShot(Resource(Status.LOADING, null)))

        val response = (DalretiaSingleton.getInstance().handler.taskService as SocketTaskService)
            .getECNDeviceScanList(gatewayId)
        var numDevices : Int

        if (response.isSuccessful) {
            if(response.body != null) {
                val items = ArrayList<DeviceItem>()
                val devices = response.body as List<ScannedECNDevice>
                val validDevices = devices.filter { it.model.isECNDevice }
                // group by IP Address
                val groupByIpAddress = validDevices.groupBy { device -> device.ip }
                // Groups keep the order in which each IP first appears. Each group yields a header
                // row from its first device, then one checkable row per device, so the count
                // includes headers: 3 devices on 2 IPs give 2 + 3 = 5.
                groupByIpAddress.forEach {
                    // Loop through the value set
                    val firstDevice = it.value[0]
                    items.add(
                        IconDeviceItem(firstDevice)
                    )
                    for (device in it.value) {
                        val checkDeviceItem = CheckDeviceItem(device)
                        items.add(checkDeviceItem)
                    }
                }
                scanItems.postValue(items)
                numDevices = items.size
            } else {
                // A successful response with no body counts as an empty scan with 0 rows.
                scanItems.postValue(listOf())
                numDevices = 0
            }
            emit(OneShot(Resource(Status.SUCCESS, numDevices)))
        } else {
            // When the response carries no exception, one is built that includes the response
            // code.
            val exception = response.exception ?: Exception("scan ecn list fail (${response.code})")
            emit(OneShot(Resource(Status.ERROR, null, EXCEPTION_ERROR, exception)))
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Stops a running countdown along with the view model.
        countdownJob?.cancel()
    }

    companion object {

        /**
         * Rebuilds a list of new row objects from existing rows. Type 0 becomes a header row and
         * any other type a checkable row. Each wraps the same device and copies the row's check
         * state.
         */
        fun toItems(list: List<DeviceItem>) : ArrayList<DeviceItem> {
            return ArrayList<DeviceItem>().apply {
                list.forEach {
                    val item = when(it.type) {
                        0 -> IconDeviceItem(it.device)
                        else -> CheckDeviceItem(it.device)
                    }
                    item.checkState = it.checkState
                    add(item)
                }
            }
        }
    }
}
