package io.mirilin.dalretia.ui.devicesetup.bledevice

import android.app.Application
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BeepAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.MotionAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.ThermoAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.libraryshared.accessory.ble.viewmodel.BleAccessoryScanViewModel
import kotlinx.coroutines.Dispatchers
import device.model.util.BleScanner

class ScanBleDeviceViewModel(
    application: Application,
    val deviceRepository: HemsDeviceRepository,
) : BleAccessoryScanViewModel(application) {

    var bleScanner: BleScanner? = null

    /** The device picked from the scan; the same field as [bleScanner]. */
    var selectedDevice: BleScanner?
        get() = bleScanner
        set(value) {
            bleScanner = value
        }

    /**
     * Only three models can be scanned; any other model throws IllegalArgumentException, which the
     * fragment catches.
     */
    fun startScanForModel(model: NDDeviceModel) = when (model) {
        NDDeviceModel.MOTION -> scanMotionPixi()
        NDDeviceModel.THERMO -> scanThermoPixi()
        NDDeviceModel.BEEP -> scanBeep()
        else -> throw IllegalArgumentException("$model is not support")
    }

    // Emits the MAC addresses of all stored devices of the given model.
    fun initSkipList(model: NDDeviceModel) = liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
        val skipList = ArrayList<String>()
        // A null gateway list or null device list is skipped, so an empty database emits an empty
        // list rather than failing.
        deviceRepository.dbDao.getCachedGateways()?.forEach { gateway ->
            gateway.devices?.forEach { info ->
                if (info.model == model) {
                    // Attributes are cast to the type matching the model; a null attributes object
                    // or missing address adds nothing.
                    val macAddress = when (info.model) {
                        NDDeviceModel.MOTION -> (info.getAttributes<MotionAttrs>())?.macAddress
                        NDDeviceModel.THERMO -> (info.getAttributes<ThermoAttrs>())?.macAddress
                        NDDeviceModel.BEEP -> (info.getAttributes<BeepAttrs>())?.macAddress
                        else -> null
                    }
                    if (macAddress != null) {
                        skipList.add(macAddress)
                    }
                }
            }
        }
        // A single list is emitted once; duplicate addresses across gateways are kept as they are.
        emit(skipList)
    }
}
