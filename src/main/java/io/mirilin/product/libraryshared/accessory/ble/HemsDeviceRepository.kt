package io.mirilin.product.libraryshared.accessory.ble

import android.bluetooth.le.ScanResult
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ble.scan.ScanResultListener
import app.service.repository.ServiceRepository
import io.mirilin.product.libraryshared.accessory.data.BleAccessory
import io.mirilin.product.libraryshared.accessory.data.GenericAccessory
import io.mirilin.product.libraryshared.utils.SingleEvent

/**
 * Shared store of a BLE accessory scan: the phone scanner, the accessories found so far and the
 * result posted to the scan view models.
 */
class HemsDeviceRepository(context: Context) {

    val bleScanner = BleAccessoryScanner(context)

    val scannedAccessories = ArrayList<GenericAccessory>()

    val mutableScanResult = MutableLiveData<SingleEvent<List<GenericAccessory>>>()

    val scanResult: LiveData<SingleEvent<List<GenericAccessory>>>
        get() = mutableScanResult

    /**
     * A result without an advertised name is dropped; an address already in the list is not
     * added twice. Every accepted result posts a copy of the whole list.
     */
    fun addScanResult(result: ScanResult, deviceID: Int) {
        val name = result.scanRecord?.deviceName ?: return
        val mac = result.device.address
        synchronized(scannedAccessories) {
            if (scannedAccessories.none { (it as? BleAccessory)?.mac == mac }) {
                scannedAccessories.add(BleAccessory(name, deviceID, mac, false, 0))
            }
            mutableScanResult.postValue(SingleEvent(scannedAccessories.toList()))
        }
    }

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        @Volatile
        var instance: HemsDeviceRepository? = null
    }
}

/**
 * The phone BLE scanner as the accessory scan drives it: switched by [enableScan], each result goes
 * to [scanCallback].
 */
class BleAccessoryScanner(context: Context) {

    val bleClient = ServiceRepository(context)

    var scanCallback: ScanResultListener?
        get() = bleClient.scanResultListener
        set(value) {
            bleClient.scanResultListener = value
        }

    fun enableScan(enable: Boolean) = bleClient.setScanning(enable)
}
