/*
 * Tags each BLE scan result with a device id chosen by kind and hands it to the shared repository.
 * The repository drops unnamed results and duplicate addresses.
 */
package io.mirilin.product.libraryshared.accessory.ble

import android.bluetooth.le.ScanResult
import app.ble.scan.ScanResultListener
import io.mirilin.product.libraryshared.accessory.AccessoryConst

/**
 * Scan callback of BleAccessoryScanViewModel; kind 0 collects beep devices, 1 thermo pixi devices.
 */
class DeviceScanCallback(
    private val repository: HemsDeviceRepository,
    private val kind: Int
) : ScanResultListener {

    override fun onScanResult(result: ScanResult) {
        // Any kind other than 0, not only 1, is tagged with the thermo id.
        when (kind) {
            0 -> repository.addScanResult(result, AccessoryConst.BEEP_DEVICE_ID)
            else -> repository.addScanResult(result, AccessoryConst.THERMO_DEVICE_ID)
        }
    }
}
