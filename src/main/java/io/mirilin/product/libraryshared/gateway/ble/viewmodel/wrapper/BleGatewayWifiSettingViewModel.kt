/*
 * Drives Wi-Fi setup of one BLE gateway, selected by serial number from the inherited scan
 * results. Scanning starts as soon as the view model exists. scanWifiListFromGateway stores the
 * wanted gatewayId, and each later scan event is searched for a wrapper with that serial number.
 * Assigning the match to targetBleGateway stops scanning and starts scanWifiAsync for it.
 * setWifiConfigToGateway works only after a target has been chosen and reports its status through
 * settingResult.
 */
package io.mirilin.product.libraryshared.gateway.ble.viewmodel.wrapper

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import io.mirilin.product.libraryshared.gateway.ble.BleConfig
import io.mirilin.product.libraryshared.gateway.ble.data.NDBleGatewayWrapper
import io.mirilin.product.libraryshared.gateway.ble.viewmodel.BleGatewayScanViewModel
import io.mirilin.product.libraryshared.utils.SingleEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

open class BleGatewayWifiSettingViewModel(application: Application) : BleGatewayScanViewModel(application) {
    var gatewayId: String? = null
    /**
     * The setter does more than store the value: each non-null assignment stops the scan and
     * starts a Wi-Fi scan on the new target.
     */
    private var targetBleGateway: NDBleGatewayWrapper? = null
        set(value) {
            field = value
            if (value != null) {
                stopScanning()
                viewModelScope.launch {
                    scanWifiAsync(value)
                }
            }
        }

    // Scans only while this LiveData has active observers
    private val activeLiveData = object : MutableLiveData<Unit>() {
        override fun onActive() {
            startScanning()
        }

        override fun onInactive() {
            stopScanning()
        }
    }

    init {
        viewModelScope.launch {
            activeLiveData.asFlow().collect()
        }

        viewModelScope.launch {
            gatewayListLiveData.asFlow().collect { event ->
                val list = event.getContentInNotHandled()
                if (!list.isNullOrEmpty()) {
                    val item = list.find { item -> item.gatewayInfo.serialNumber == gatewayId }
                    if (item != null) {
                        submitTarget(item)
                    }
                }
            }
        }
    }

    private fun submitTarget(wrapper: NDBleGatewayWrapper) {
        viewModelScope.launch {
            // Assigning here runs the setter, which stops scanning and begins the Wi-Fi scan.
            targetBleGateway = wrapper
        }
    }

    fun scanWifiListFromGateway(gatewayId: String) {
        viewModelScope.launch {
            this@BleGatewayWifiSettingViewModel.gatewayId = gatewayId
        }
    }

    fun setWifiConfigToGateway(gatewayId: String, ssid: String, passphrase: String) {
        viewModelScope.launch {
            // A local copy lets the null check smart-cast before the value is passed to
            // setWifiAsync.
            val targetBleGateway = targetBleGateway
            // With no target chosen yet, nothing is posted and the call returns silently.
            if (targetBleGateway != null) {
                // A gatewayId other than the target's serial number is reported as
                // GattServiceNotFound, and no configuration is sent.
                if (this@BleGatewayWifiSettingViewModel.targetBleGateway?.gatewayInfo?.serialNumber != gatewayId) {
                    settingResult.postValue(SingleEvent(BleConfig.Wifi.WifiSettingStatus.GattServiceNotFound))
                } else {
                    // Default is posted first to reset the status before setWifiAsync runs.
                    settingResult.postValue(SingleEvent(BleConfig.Wifi.WifiSettingStatus.Default))
                    setWifiAsync(ssid, passphrase, targetBleGateway)
                }
            }
        }
    }
}
