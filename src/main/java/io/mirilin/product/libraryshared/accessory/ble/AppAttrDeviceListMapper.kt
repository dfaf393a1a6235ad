package io.mirilin.product.libraryshared.accessory.ble

import android.bluetooth.le.ScanResult
import app.ble.scan.ScanResultListener
import io.mirilin.product.libraryshared.accessory.AccessoryConst

/**
 * Scan callback of BleAccessoryScanViewModel; kind 0 collects accessories of any kind, 1 motion
 * pixi devices.
 */
class AppAttrDeviceListMapper(
    private val repository: HemsDeviceRepository,
    private val kind: Int
) : ScanResultListener {

    override fun onScanResult(result: ScanResult) {
        when (kind) {
            0 -> repository.addScanResult(result, 0)
            else -> repository.addScanResult(result, AccessoryConst.MOTION_DEVICE_ID)
        }
    }
}
