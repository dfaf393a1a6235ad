/*
 * One ScanCallback is kept for the object's lifetime, so stopScan cancels the same scan that
 * startScan began. Single and batched results both reach the listener one result at a time. The
 * scanning flag keeps repeated setScanning calls from starting or stopping a scan twice.
 */
package app.service.repository

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import app.ble.scan.ScanResultListener

/**
 * Phone BLE scanner: switched on and off with [setScanning], each result goes to
 * [scanResultListener].
 */
@SuppressLint("MissingPermission")
class ServiceRepository(context: Context) {

    val bluetoothAdapter: BluetoothAdapter? =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

    var scanResultListener: ScanResultListener? = null

    private var scanning = false

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            scanResultListener?.onScanResult(result)
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            results.forEach { scanResultListener?.onScanResult(it) }
        }
    }

    fun setScanning(enable: Boolean) {
        // Also returns when Bluetooth is off, since the LE scanner is then null, and scanning
        // keeps its old value.
        val scanner = bluetoothAdapter?.bluetoothLeScanner ?: return
        if (enable && !scanning) {
            scanner.startScan(scanCallback)
        } else if (!enable && scanning) {
            scanner.stopScan(scanCallback)
        }
        scanning = enable
    }
}
