package io.mirilin.dalretia.ui.devicesetup.general

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.product.dalretia.services.appsetting.model.v1.AppAttributes
import appattr.AppAttrInfoUseCase
import app.devicesetup3.DeviceItem
import app.devicesetup3.SectionItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.usecase.UseCaseExecutor
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice

class AppAttrViewModel(
    application: Application,
    val appAttrInfoUseCase: AppAttrInfoUseCase
) : AndroidViewModel(application) {
    val sharedUseCase = UseCaseExecutor

    /**
     * sectionId ties each item to the SectionItem with the same id: 0 for the first four, 1 for
     * the next eight, 2 for the last two.
     */
    val devices = arrayListOf(
        DeviceItem(
            name = R.string.str_text_cube_ble,
            sectionId = 0,
            imageRef = R.drawable.davia_device_icon_cube_180x180_x1,
            availableDevice = NDAvailableDevice.CUBE
        ),
        DeviceItem(
            name = R.string.str_text_atto_controller,
            sectionId = 0,
            imageRef = R.drawable.device_icon_atto_180x180_x1,
            availableDevice = NDAvailableDevice.ATTO
        ),
        DeviceItem(
            name = R.string.select_gateway_edge,
            sectionId = 0,
            imageRef = R.drawable.davia_device_icon_edge_180x180_x1,
            availableDevice = NDAvailableDevice.EDGE
        ),
        DeviceItem(
            name = R.string.str_led_control_2,
            sectionId = 0,
            imageRef = R.drawable.davia_device_icon_pellevio_180x180_x1,
            availableDevice = NDAvailableDevice.RATOC_PELLEVIO_CONTROLLER
        ),
        DeviceItem(
            name = R.string.str_title_smart_meter,
            sectionId = 1,
            imageRef = R.drawable.davia_device_icon_smartmeter_180x180_x1,
            availableDevice = NDAvailableDevice.SMART_METER
        ),
        DeviceItem(
            name = R.string.str_title_taipower_meter,
            sectionId = 1,
            imageRef = R.drawable.davia_device_icon_taipowermeter_180x180_x1,
            availableDevice = NDAvailableDevice.TAIPOWER_METER
        ),
        DeviceItem(
            name = R.string.str_title_echonet,
            sectionId = 1,
            imageRef = R.drawable.davia_device_icon_echonet_180x180_x1,
            availableDevice = NDAvailableDevice.ECHONET_LITE
        ),
        DeviceItem(
            name = R.string.str_text_pixi_motion_sensor,
            sectionId = 1,
            imageRef = R.drawable.davia_device_icon_motionpixi_180x180_x1,
            availableDevice = NDAvailableDevice.MOTION_PIXI
        ),
        DeviceItem(
            name = R.string.add_dialog_sub_title_thermo_pixi,
            sectionId = 1,
            imageRef = R.drawable.davia_device_icon_thermopixi_180x180_x1,
            availableDevice = NDAvailableDevice.THERMO_PIXI
        ),
        DeviceItem(
            name = R.string.str_title_beep,
            sectionId = 1,
            imageRef = R.drawable.davia_device_icon_beep_180x180_x1,
            availableDevice = NDAvailableDevice.BEEP
        ),
        DeviceItem(
            name = R.string.str_title_cam,
            sectionId = 1,
            imageRef = R.drawable.davia_device_icon_cam_180x180_x1,
            availableDevice = NDAvailableDevice.CAM
        ),
        DeviceItem(
            name = R.string.str_title_bthym_ble,
            sectionId = 1,
            imageRef = R.drawable.davia_device_icon_bthym_180x180_x1,
            availableDevice = NDAvailableDevice.RATOC_BTTHM
        ),
        DeviceItem(
            name = R.string.str_text_modbus_ble,
            sectionId = 2,
            imageRef = R.drawable.davia_device_icon_modbus_180x180_x1,
            availableDevice = NDAvailableDevice.Modbus
        ),
        DeviceItem(
            name = R.string.add_dialog_sub_title_3rd_ble,
            sectionId = 2,
            imageRef = R.drawable.davia_device_icon_generalble_180x180_x1,
            availableDevice = NDAvailableDevice.GENERAL_BLE
        )
    )

    /**
     * Same four devices as section 0 of the devices list.
     */
    val gatewayDevices = listOf(
        NDAvailableDevice.CUBE,
        NDAvailableDevice.ATTO,
        NDAvailableDevice.EDGE,
        NDAvailableDevice.RATOC_PELLEVIO_CONTROLLER
    )

    /**
     * Same two devices as section 2 of the devices list.
     */
    val meterDevices = listOf(
        NDAvailableDevice.Modbus,
        NDAvailableDevice.GENERAL_BLE
    )

    val devicesLiveData = MutableLiveData<ArrayList<DeviceItem>>()

    /** The device list for these attributes: each section header followed by its available devices. */
    fun postToDeviceList(appAttr: AppAttributes): LiveData<OneShot<Resource<ArrayList<Any>>>> = liveData {
        PostToDeviceListBlock(this@AppAttrViewModel, appAttr).run(this)
    }
    val selectedDeviceLiveData = MutableLiveData<DeviceItem>()

    /**
     * paddingEnd differs per section: 28 for the first two, 16 for the third.
     */
    val firstOption = SectionItem(
        R.string.str_text_gw_title,
        0,
        28
    )

    val secondOption = SectionItem(
        R.string.str_text_ble_title,
        1,
        28
    )

    val thirdOption = SectionItem(
        R.string.add_dialog_main_title_meter,
        2,
        16
    )

    val options = listOf(firstOption, secondOption, thirdOption)

    /** What the attribute use case posts: the app attributes, the local copy first. */
    val appAttrLiveData = MutableLiveData<Any>()

    /** The device list each posted set of attributes gives. */
    @Suppress("UNCHECKED_CAST")
    private val deviceListLiveData = appAttrLiveData.switchMap { AppAttrDeviceListMapper(this)(it) as LiveData<Any?> }

    /** Hands each device list on to [devicesLiveData]. */
    @Suppress("UNCHECKED_CAST")
    private val deviceListObserver = Observer<Any?> { event ->
        (event as OneShot<Resource<ArrayList<DeviceItem>>>?)?.value?.data?.let { devicesLiveData.postValue(it) }
    }

    init {
        deviceListLiveData.observeForever(deviceListObserver)
    }

    override fun onCleared() {
        deviceListLiveData.removeObserver(deviceListObserver)
    }

    /** Reloads the app attributes; the device list follows in [devicesLiveData]. */
    fun loadGatewayAttrs() {
        sharedUseCase.executeUseCase(viewModelScope.coroutineContext, appAttrInfoUseCase, null, appAttrLiveData)
    }

    companion object {
        // Devices accepted by the filter, headed by the section item when any match
        @JvmStatic
        fun AppAttrViewModel.filterDevices(
            sectionItem: SectionItem,
            filter: (DeviceItem) -> Boolean
        ): ArrayList<Any> {
            // The header goes in only if at least one device passes the filter, so an empty
            // section adds neither header nor items. For example, three matches give a list of
            // four with the SectionItem at index 0.
            return ArrayList<Any>().apply {
                // addAll returns false when nothing was added, which also leaves size at 0.
                addAll(devices.filter { filter(it) })
                    .takeIf { it && size > 0 }
                    ?.let { add(0, sectionItem) }
            }
        }
    }
}
