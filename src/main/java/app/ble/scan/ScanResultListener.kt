package app.ble.scan

import android.bluetooth.le.ScanResult

/**
 * Receives each result of a phone BLE scan.
 */
interface ScanResultListener {
    fun onScanResult(result: ScanResult)
}
