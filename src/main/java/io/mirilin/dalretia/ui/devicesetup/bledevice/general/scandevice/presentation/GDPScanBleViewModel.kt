/*
 * Holds the scan screen state shared by two actions. StartScanAction fills the product code, model
 * and device list; AssociateClickListener reads them and records the chosen address.
 */
package io.mirilin.dalretia.ui.devicesetup.bledevice.general.scandevice.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ble.BleDevice

import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class GDPScanBleViewModel(
    val repo: HemsDeviceRepository
) : ViewModel() {

    val deviceList = MutableLiveData<List<BleDevice>>()
    /**
     * Read-only view of deviceList; the actions write through deviceList with postValue.
     */
    val devices: LiveData<List<BleDevice>> = deviceList

    val selectedDeviceState = MutableStateFlow<BleDevice?>(null)
    /**
     * Emits true once a device is selected and false while the selection is null.
     */
    val hasSelectedDevice = selectedDeviceState.map { it != null }

    var productCode: String? = null

    var bleAddress: String? = null

    var deviceModel: NDDeviceModel? = null

    /** The device this setup created, to be cleared when the user gives up; null until then. */
    var deviceId: String? = null

    val repository: HemsDeviceRepository
        get() = repo
}
