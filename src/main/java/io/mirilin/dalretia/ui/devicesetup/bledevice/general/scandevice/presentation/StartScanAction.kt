/*
 * Starts a BLE scan for a product code and publishes the devices it finds. It first stores the
 * code and model in the shared view model, where association later requires them, and empties the
 * device list. An IO-dispatched LiveData then emits LOADING and fetches the scan list. On success
 * it posts the mapped devices and emits SUCCESS with their count; otherwise it emits ERROR with
 * the response code and exception.
 */
package io.mirilin.dalretia.ui.devicesetup.bledevice.general.scandevice.presentation

import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import ble.BleDevice

import product.dalretia.instance.DalretiaSingleton

import io.mirilin.dalretia.architecture.util.Status

import kotlinx.coroutines.Dispatchers

import app.devicesetup.actions.FunctionObserver

import app.customtabs.OneShot
import app.customtabs.Resource

import app.ui.scan.ScanBleFragmentArgs
import app.ui.scan.ScanBleResultHandler

internal class StartScanAction(
    private val fragment: GDPScanBleFragment,
    private val productCode: String
) : () -> Unit {

    override fun invoke() {
        with(fragment.bleViewModel) {
            this.productCode = this@StartScanAction.productCode

            deviceModel = (fragment.navArgs as ScanBleFragmentArgs).model

            // Clears an earlier scan's results before the new one reports.
            deviceList.postValue(emptyList())

            // Runs on Dispatchers.IO inside viewModelScope, which is why the list is set with
            // postValue.
            liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
                emit(OneShot(Resource(Status.LOADING, null)))

                DalretiaSingleton.getInstance()
                    .handler
                    .taskService
                    .getBleScanList(this@StartScanAction.productCode)
                    .apply {
                        if (isSuccessful) {
                            // A null body counts as an empty result, so SUCCESS then carries a
                            // count of 0.
                            val list = body
                                ?.map {
                                    BleDevice(
                                        rssi = it.rssi,
                                        // Manufacturer followed by the complete name, or the short name when absent
                                        name = with(it.adv) {
                                            val name = shortName ?: ""
                                            // For shortName "A" and no completeName this gives the
                                            // manufacturer, a space and "A"; with neither name,
                                            // only the manufacturer and a trailing space.
                                            val completeName = completeName ?: name
                                            "$manufactureName $completeName"
                                        },
                                        address = it.macAddress
                                    )
                                }
                                ?: emptyList()

                            deviceList.postValue(list)

                            emit(OneShot(Resource(Status.SUCCESS, list.count())))
                        } else {
                            // Falls back to an exception naming the response code when the
                            // response carries none.
                            val exception = exception
                                ?: Exception("scan ecn list fail ($code)")

                            emit(OneShot(Resource(Status.ERROR, null, code, exception)))
                        }
                    }
            }
                .observe(fragment.viewLifecycleOwner, FunctionObserver(8, ScanBleResultHandler(fragment, 2)))
        }
    }
}
