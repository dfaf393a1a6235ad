/*
 * Observes SingleEvent values for a BaseWiFiFragment during BLE gateway Wi-Fi setup. actionType 0
 * tracks the target gateway, and any other value handles the Wi-Fi setting result. The gateway
 * chosen in branch 0 is stored in deviceSetupViewModel.bleGateway, which the result branch later
 * reads for its model, ssid and password.
 */
package app.devicesetup

import androidx.lifecycle.Observer
import app.click.ObserverAdapter
import app.dispatch.ServiceLambda
import io.mirilin.dalretia.ui.devicesetup.wifiscan.ble.BaseWiFiFragment
import io.mirilin.product.libraryshared.gateway.ble.BleConfig.Wifi.WifiSettingStatus
import io.mirilin.product.libraryshared.gateway.ble.data.BleGatewayInfo
import io.mirilin.product.libraryshared.gateway.ble.data.NDBleGatewayWrapper
import io.mirilin.product.libraryshared.utils.SingleEvent

class WifiSettingObserver(
    private val fragment: BaseWiFiFragment,
    private val actionType: Int
) : Observer<SingleEvent<*>> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: SingleEvent<*>) {
        when (actionType) {
            // Picks the first gateway whose serial number equals targetUuid. A null or empty list,
            // or no match, leaves bleGateway as it was.
            0 -> {
                (value.getContentInNotHandled() as List<NDBleGatewayWrapper>?)?.takeIf { it.isNotEmpty() }
                    ?.firstOrNull { it.gatewayInfo.serialNumber == fragment.targetUuid }
                    ?.let { fragment.deviceSetupViewModel.bleGateway = it }
            }
            else -> {
                (value.getContentInNotHandled() as WifiSettingStatus?)?.let { status ->
                    if (status == WifiSettingStatus.Success) {
                        val bleModel = fragment.deviceSetupViewModel.bleGateway?.gatewayInfo?.model
                        // CubeJ maps to 1 and Edge to 2, and both take the same path. Other
                        // models, or no gateway, map to 0, which queues WifiFragmentAction type 2.
                        val index = when (bleModel) {
                            BleGatewayInfo.BleGatewayModel.CubeJ -> 1
                            BleGatewayInfo.BleGatewayModel.Edge -> 2
                            else -> 0
                        }

                        when (index) {
                            1, 2 -> {
                                // A null pendingSsid is sent as an empty string.
                                val ssid = fragment.pendingSsid.orEmpty()
                                fragment.deviceSetupViewModel.updateGatewayNetwork(ssid).observe(
                                    fragment.viewLifecycleOwner,
                                    ObserverAdapter(19, ServiceLambda(fragment, 18))
                                )
                            }
                            else -> fragment.enqueueDialog(WifiFragmentAction(fragment, 2))
                        }
                    } else if (status == WifiSettingStatus.GattError) {
                        // The retry uses the stored gateway's own ssid and password. If any of
                        // these is null, the !! throws, and the catch reports the status through
                        // observeSettingStatus, as other failures do.
                        try {
                            fragment.deviceSetupViewModel.bleGateway!!.apply {
                                fragment.bleScanViewModel.setWifiAsync(ssid!!, password!!, this, 1000L)
                            }
                        } catch (e: Exception) {
                            fragment.observeSettingStatus(fragment.pendingSsid.orEmpty(), status)
                        }
                    } else {
                        fragment.observeSettingStatus(fragment.pendingSsid.orEmpty(), status)
                    }
                }
            }
        }
    }
}
