/*
 * Holds Wi-Fi scan results for a list screen as LiveData, on top of the repository-holding base
 * view model. The init block looks up the platform Wi-Fi service and builds a filter for the
 * scan-results-available action.
 */
package io.mirilin.dalretia.ui.devicesetup.wifiscan

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import androidx.lifecycle.MutableLiveData
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.ui.devicesetup.wifiscan.base.BaseWiFiScanViewModel

class WiFiScanViewModel(
    application: Application,
    deviceRepository: HemsDeviceRepository
) : BaseWiFiScanViewModel(deviceRepository) {

    init {
        application.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        IntentFilter().addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
    }

    /**
     * Holds the latest list of platform scan results for observers.
     */
    val scanResults = MutableLiveData<List<ScanResult>>()
}
