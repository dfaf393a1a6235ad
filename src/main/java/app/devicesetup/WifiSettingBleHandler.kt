/*
 * Reacts to BLE Wi-Fi setup events on a WiFiSettingBleFragment, with actionType choosing how the
 * argument is read. Types 0 and 1 unwrap a SingleEvent's content and post it to the fragment's
 * settingStatusData or scanResultsData. Types 2 and 3 take a Resource out of a OneShot and use it
 * to drive the swipe-refresh indicator, the list and the error dialogs. Any other type renders a
 * raw scan result list. Type 0 wraps each status in a SUCCESS Resource inside a OneShot, which is
 * the same wrapper types 2 and 3 expect as their argument.
 */
package app.devicesetup

import android.util.Log
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesetup.wifiscan.ble.WiFiSettingBleFragment
import io.mirilin.product.dalretia.socket.model.gdp.WiFiAccessPoint
import io.mirilin.product.libraryshared.gateway.ble.BleConfig.Wifi.WifiScanResult
import io.mirilin.product.libraryshared.gateway.ble.BleConfig.Wifi.WifiSettingStatus
import io.mirilin.product.libraryshared.utils.SingleEvent

class WifiSettingBleHandler(
    private val fragment: WiFiSettingBleFragment,
    private val actionType: Int
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any {
        when (actionType) {
            // Nothing is posted when the event is null or getContentInNotHandled returns null. A
            // status that is posted is always marked SUCCESS, whatever failure it carries.
            0 -> {
                ((argument as SingleEvent<*>?)?.getContentInNotHandled() as WifiSettingStatus?)?.let {
                    fragment.settingStatusData.postValue(
                        OneShot(Resource(Status.SUCCESS, it))
                    )
                }
            }
            1 -> {
                ((argument as SingleEvent<*>?)?.getContentInNotHandled() as List<WifiScanResult>?)?.let {
                    fragment.scanResultsData.postValue(it)
                }
            }
            2 -> {
                // take() may yield null. A null resource, like any status other than LOADING,
                // SUCCESS and ERROR, leaves the view untouched.
                val resource = (argument as OneShot<*>).take() as Resource<*>?
                when (resource?.status) {
                    Status.LOADING -> (fragment.binding.inputContainer as SwipeRefreshLayout).isRefreshing = true
                    Status.SUCCESS -> {
                        (fragment.binding.inputContainer as SwipeRefreshLayout).isRefreshing = false
                        (resource?.data as List<WiFiAccessPoint>?)?.let { points ->
                            val items = points.map {
                                // Each access point becomes a WiFiAccessPointItem with 0 as its
                                // second argument. A null data list keeps the old items, but the
                                // indicator has already been stopped.
                                WiFiAccessPointItem(it, 0)
                            }
                            fragment.wifiAdapter.items = items
                            // Because the whole item list is swapped, the adapter is refreshed in
                            // full rather than item by item.
                            fragment.wifiAdapter.notifyDataSetChanged()
                        }
                    }
                    Status.ERROR -> (fragment.binding.inputContainer as SwipeRefreshLayout).isRefreshing = false
                    else -> {}
                }
            }
            3 -> {
                // Type 3 reads a Wi-Fi setting status. LOADING starts the indicator, while ERROR
                // and a null resource change nothing here.
                val resource = (argument as OneShot<*>).take() as Resource<*>?
                when (resource?.status) {
                    Status.LOADING -> (fragment.binding.inputContainer as SwipeRefreshLayout).isRefreshing = true
                    Status.SUCCESS -> {
                        // A SUCCESS resource can still carry a failure status. The status value
                        // therefore selects between plain success, a retry and one of two dialogs,
                        // and a null status does nothing.
                        val status = resource?.data as WifiSettingStatus?
                        if (status == WifiSettingStatus.Success) {
                            Log.i("WiFiSettingBleFragment", "scan success")
                            (fragment.binding.inputContainer as SwipeRefreshLayout).isRefreshing = false
                        } else if (status != null) {
                            Log.w("WiFiSettingBleFragment", "scan error: ${status.asCode()}")
                            // GattError retries instead of reporting. The indicator stays on and,
                            // if a BLE gateway is set, a LOADING resource is posted before
                            // scanWifiAsync runs with 1000L. Without a gateway, nothing further
                            // happens.
                            if (status == WifiSettingStatus.GattError) {
                                (fragment.binding.inputContainer as SwipeRefreshLayout).isRefreshing = true
                                fragment.deviceSetupViewModel.bleGateway?.let {
                                    fragment.settingStatusData.postValue(OneShot(Resource(Status.LOADING, null)))
                                    fragment.bleScanViewModel.scanWifiAsync(it, 1000L)
                                }
                            } else if (status == WifiSettingStatus.GattServiceCharacteristicNotFound) {
                                (fragment.binding.inputContainer as SwipeRefreshLayout).isRefreshing = false
                                // A missing GATT service or characteristic gets its own failure
                                // title and message. The OK button's callback is
                                // WiFiSettingDialogCallback type 1.
                                val params = StyledDialogParams(
                                    fragment.getString(R.string.button_ok),
                                    null
                                )
                                params.callback = WiFiSettingDialogCallback(fragment, 1)
                                fragment.showMessageDialog(
                                    dialogId = status.asCode(),
                                    type = NDDialog.Type.VERTICAL_ACTION,
                                    title = fragment.getString(R.string.nd_ble_failure_title),
                                    message = fragment.getString(R.string.nd_ble_failure_content),
                                    mainAction = params
                                )
                            } else {
                                (fragment.binding.inputContainer as SwipeRefreshLayout).isRefreshing = false
                                val params = StyledDialogParams(
                                    fragment.getString(R.string.button_ok),
                                    null
                                )
                                params.callback = WiFiSettingDialogCallback(fragment, 2)
                                // Any other failure passes its code as the format argument; for
                                // example, a status whose asCode() is 7 supplies "7". The dialog
                                // id is that same code, and the OK callback is type 2.
                                val content = String.format(
                                    fragment.getString(R.string.nd_ble_config_failure_content),
                                    status.asCode().toString()
                                )
                                fragment.showMessageDialog(
                                    dialogId = status.asCode(),
                                    type = NDDialog.Type.VERTICAL_ACTION,
                                    title = fragment.getString(R.string.nd_ble_config_failure_title),
                                    message = content,
                                    mainAction = params
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                // Any actionType outside 0 to 3 treats the argument as a non-null scan result
                // list, wraps each entry in a BleWifiScanItem and replaces all adapter items.
                val items = (argument as List<WifiScanResult>).map { BleWifiScanItem(it) }
                fragment.wifiAdapter.items = items
                fragment.wifiAdapter.notifyDataSetChanged()
            }
        }
        return Unit
    }
}
