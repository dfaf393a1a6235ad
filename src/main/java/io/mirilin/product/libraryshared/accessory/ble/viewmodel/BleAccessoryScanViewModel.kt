/*
 * Drives BLE accessory scans for the UI on top of one repository, which is shared through
 * HemsDeviceRepository's static instance field. Each scan method resets that repository's
 * collected accessories, publishes an empty result and turns scanning on. It then installs a
 * callback, picked per accessory kind, that is given the repository. Results are read back from
 * the repository's scanResult through observeScanResult.
 */
package io.mirilin.product.libraryshared.accessory.ble.viewmodel

import io.mirilin.product.libraryshared.accessory.ble.AppAttrDeviceListMapper
import io.mirilin.product.libraryshared.accessory.ble.DeviceScanCallback
import io.mirilin.product.libraryshared.accessory.ble.HemsDeviceRepository
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import io.mirilin.product.libraryshared.accessory.data.GenericAccessory
import io.mirilin.product.libraryshared.utils.SingleEvent

open class BleAccessoryScanViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val scanner: HemsDeviceRepository

    /**
     * Reuses the repository already stored in the companion's instance field. Only when none is
     * set does it build one from the application under the shared lock and store it, so view
     * models created later pick up the same scanner.
     */
    init {
        // Lazily creates the shared repository instance
        val lock = HemsDeviceRepository.lock
        var repository = HemsDeviceRepository.instance
        if (repository == null) {
            synchronized(lock) {
                repository = HemsDeviceRepository(application)
                HemsDeviceRepository.instance = repository
            }
        }
        scanner = repository!!
    }

    fun observeScanResult(): LiveData<SingleEvent<List<GenericAccessory>>> {
        return scanner.scanResult
    }

    /**
     * Clearing the list and posting an empty event first keeps results from an earlier scan out of
     * the new one. The other scan methods repeat these same four steps and differ only in the
     * callback type and its second argument.
     */
    fun scanAccessories() {
        scanner.scannedAccessories.clear()
        scanner.mutableScanResult.value = SingleEvent(emptyList())
        val bleScanner = scanner.bleScanner
        bleScanner.enableScan(true)
        bleScanner.scanCallback = AppAttrDeviceListMapper(scanner, 0)
    }

    fun scanBeep() {
        scanner.scannedAccessories.clear()
        scanner.mutableScanResult.value = SingleEvent(emptyList())
        val bleScanner = scanner.bleScanner
        bleScanner.enableScan(true)
        bleScanner.scanCallback = DeviceScanCallback(scanner, 0)
    }

    fun scanMotionPixi() {
        scanner.scannedAccessories.clear()
        scanner.mutableScanResult.value = SingleEvent(emptyList())
        val bleScanner = scanner.bleScanner
        bleScanner.enableScan(true)
        bleScanner.scanCallback = AppAttrDeviceListMapper(scanner, 1)
    }

    fun scanThermoPixi() {
        scanner.scannedAccessories.clear()
        scanner.mutableScanResult.value = SingleEvent(emptyList())
        val bleScanner = scanner.bleScanner
        bleScanner.enableScan(true)
        bleScanner.scanCallback = DeviceScanCallback(scanner, 1)
    }

    /**
     * Only scanning is switched off here; the last callback stays assigned until the next scan
     * method replaces it.
     */
    fun stopScan() {
        scanner.bleScanner.enableScan(false)
    }
}
