/*
 * Exposes the gateways found by the inherited BLE scan as plain address and serial-number pairs,
 * and keeps that scan running while the view model lives. Each scan event from gatewayListLiveData
 * is rewrapped so the consumer sees the same handled state as the source. An internal LiveData
 * ties startScanning and stopScanning to its own active state, and the init block keeps it
 * observed.
 */
package io.mirilin.product.libraryshared.gateway.ble.viewmodel.wrapper

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import io.mirilin.product.libraryshared.gateway.ble.data.GatewayInfo
import io.mirilin.product.libraryshared.gateway.ble.data.NDBleGatewayWrapper
import io.mirilin.product.libraryshared.gateway.ble.viewmodel.BleGatewayScanViewModel
import io.mirilin.product.libraryshared.utils.SingleEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

open class BleGatewayListScanViewModel(application: Application) : BleGatewayScanViewModel(application) {

    val gatewayList: LiveData<SingleEvent<List<GatewayInfo>>> =
        gatewayListLiveData.map { result: SingleEvent<List<NDBleGatewayWrapper>> ->
            val list = result.peekContent().filter { it.gatewayInfo.serialNumber != null }
                .map { GatewayInfo(it.gatewayInfo.address, it.gatewayInfo.serialNumber!!) }
            val mapped = SingleEvent(list)
            // Carry over the handled state of the source event
            if (result.hasHandled) {
                mapped.getContentInNotHandled()
            }
            mapped
        }

    // Scans only while this LiveData has active observers
    private val activeLiveData = object : MutableLiveData<Unit>() {
        override fun onActive() {
            // Runs once the init block's collection adds the first observer.
            startScanning()
            Log.i("ScanGatewaysViewModel", "startScanning")
        }

        override fun onInactive() {
            // Runs when the last observer leaves, which happens once viewModelScope is cancelled
            // and the collection ends.
            stopScanning()
            Log.i("ScanGatewaysViewModel", "stopScanning")
        }
    }

    init {
        viewModelScope.launch {
            // asFlow observes the LiveData for as long as this coroutine runs, so scanning lasts
            // until the view model's scope is cancelled.
            activeLiveData.asFlow().collect()
        }
    }
}
