/*
 * Runs a BLE gateway scan and gateway Wi-Fi scan/setup for the UI, publishing results and status
 * through LiveData. Restarting, Wi-Fi scanning and Wi-Fi setting all stop the gateway scan first,
 * wait a short delay in viewModelScope, and only then act. Callbacks arrive through
 * GatewayListListener instances that hold this view model and a mode number: 0 for the gateway
 * scan, 1 for the Wi-Fi scan and 2 for the Wi-Fi setting. The UUID and model filters take effect
 * only when startScanning copies them into the scanner.
 */
package io.mirilin.product.libraryshared.gateway.ble.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ble.gateway.BleGatewayScanner
import io.mirilin.product.libraryshared.gateway.ble.BleConfig
import io.mirilin.product.libraryshared.gateway.ble.data.BleGatewayInfo
import io.mirilin.product.libraryshared.gateway.ble.data.NDBleGatewayWrapper
import io.mirilin.product.libraryshared.utils.SingleEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ble.callback.GatewayListListener

open class BleGatewayScanViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Lists are wrapped in SingleEvent, and stopScanning posts an empty list to clear what
     * observers show.
     */
    var gatewayListLiveData = MutableLiveData<SingleEvent<List<NDBleGatewayWrapper>>>()
    var scanStatus = MutableLiveData<ScanStatus>()
    var settingResult = MutableLiveData<SingleEvent<BleConfig.Wifi.WifiSettingStatus>>()
    var wifiScanStatus = MutableLiveData<SingleEvent<BleConfig.Wifi.WifiSettingStatus>>()
    var wifiScanResult = MutableLiveData<SingleEvent<List<BleConfig.Wifi.WifiScanResult>>>()
    private val defaultDelayInMs = 200L


    enum class ScanStatus {
        STOPPED, RESTARTING, SCANNING, SCANNED;
    }

    init {
        // Uses value rather than postValue, so the status reads STOPPED as soon as the object is
        // built.
        scanStatus.value = ScanStatus.STOPPED
    }

    private var targetGatewayUUID: String? = null

    fun setTargetGatewayUUID(uuid: String) {
        // Dashes are removed, so "ab-12" becomes "ab12" before it is used as the scanner's name
        // filter.
        targetGatewayUUID = uuid.replace("-", "")
    }


    private var targetGatewayModel: BleGatewayInfo.BleGatewayModel? = null //add model filter

    fun setTargetGatewayModel(model: BleGatewayInfo.BleGatewayModel?) {
        targetGatewayModel = model
    }

    private val bleScanner = BleGatewayScanner(application.applicationContext)

    fun disconnect(wrapper: NDBleGatewayWrapper) {
        wrapper.gatt?.disconnect()
    }

    fun isBleEnabled(): Boolean {
        // A null adapter gives false through the elvis operator.
        return bleScanner.bleClient.bluetoothAdapter.run { this?.isEnabled } ?: false
    }

    fun refresh() {
        restartScanAfter(1000)
    }

    fun restartScanAfter(delay: Long = defaultDelayInMs) {
        viewModelScope.launch {
            stopScanning()
            // Posted after stopScanning posts STOPPED, so observers end on RESTARTING until
            // startScanning posts SCANNING.
            scanStatus.postValue(ScanStatus.RESTARTING)
            delay(delay)
            startScanning()
        }
    }

    fun scanWifiAsync(
        wrapper: NDBleGatewayWrapper,
        delayInMs: Long = defaultDelayInMs,
    ) {
        viewModelScope.launch {
            stopScanning()
            // Clears earlier Wi-Fi results so the new scan does not show stale networks.
            wifiScanResult.postValue(
                SingleEvent(
                    emptyList()
                )
            )
            delay(delayInMs)
            // mode 1: Wi-Fi scan callback
            wrapper.scanWifiList(GatewayListListener(
                this@BleGatewayScanViewModel, 1
            ))
        }
    }

    fun setWifiAsync(
        ssid: String,
        passphrase: String,
        wrapper: NDBleGatewayWrapper,
        delayInMs: Long = defaultDelayInMs,
    ) {
        viewModelScope.launch {
            stopScanning()
            delay(delayInMs)
            // mode 2: Wi-Fi setting callback
            wrapper.setWiFi(
                ssid, passphrase, GatewayListListener(
                    this@BleGatewayScanViewModel, 2
                )
            )

        }
    }

    fun startScanning() {
        scanStatus.postValue(ScanStatus.SCANNING)
        // mode 0: gateway scan callback
        bleScanner.gatewayListener = GatewayListListener(
            this, 0
        )
        bleScanner.filterName = targetGatewayUUID
        bleScanner.modelFilter = targetGatewayModel
        // Found gateways are cleared before scanning restarts, so the list is rebuilt under the
        // current filters.
        bleScanner.gateways.clear()
        bleScanner.bleClient.setScanning(true)
    }

    fun stopScanning() {
        scanStatus.postValue(ScanStatus.STOPPED)
        bleScanner.bleClient.setScanning(false)
        bleScanner.gateways.clear()
        gatewayListLiveData.postValue(SingleEvent(emptyList()))
    }
}
