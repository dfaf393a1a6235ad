/*
 * Base for screens that set up a gateway's Wi-Fi over BLE; subclasses supply onSsidSelected. On
 * each resume it requests scan permission and then scans for the gateway whose UUID came in the
 * arguments. Found gateways are pushed into the activity-wide DeviceSetupViewModel.
 * observeWifiScan asks the chosen gateway for nearby networks and exposes them through
 * scanResultsAlias. setGatewayConnection sends an SSID and passphrase by a route that depends on
 * the gateway model, and onPause stops scanning and disconnects.
 */
package io.mirilin.dalretia.ui.devicesetup.wifiscan.ble

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import devicesetup.GatewaySetupFragment
import app.devicesetup.WifiSettingBleHandler
import app.devicesetup.WifiSettingObserver
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel
import io.mirilin.product.libraryshared.gateway.ble.BleConfig
import io.mirilin.product.libraryshared.gateway.ble.data.BleGatewayInfo
import io.mirilin.product.libraryshared.gateway.ble.data.NDBleGatewayWrapper
import io.mirilin.product.libraryshared.gateway.ble.viewmodel.BleGatewayScanViewModel
import app.customtabs.OneShot
import app.customtabs.Resource

abstract class BaseWiFiFragment : GatewaySetupFragment() {

    val deviceSetupViewModel: DeviceSetupViewModel by activityViewModels()
    val bleScanViewModel: BleGatewayScanViewModel by viewModels()

    /**
     * Holds the gateway's Wi-Fi list as an untyped list, and the alias gives observers a read-only
     * view of it.
     */
    val scanResultsData = MutableLiveData<List<*>>()
    val scanResultsAlias: LiveData<List<*>> = scanResultsData

    val settingStatusData = MutableLiveData<OneShot<Resource<BleConfig.Wifi.WifiSettingStatus>>>()
    val settingStatusAlias: LiveData<OneShot<Resource<BleConfig.Wifi.WifiSettingStatus>>> = settingStatusData

    /**
     * This is set by setGatewayConnection and read by the settingResult observer, which forwards
     * nothing while it is null.
     */
    var pendingSsid: String? = null
    /**
     * This is read from the scan_target_uuid argument; when it is null, no BLE scan is ever
     * started.
     */
    var targetUuid: String? = null

    abstract fun onSsidSelected(ssid: String)

    protected fun observeWifiScan() {
        // Nothing is observed or scanned when no gateway has been chosen yet.
        deviceSetupViewModel.bleGateway?.let { gateway ->
            // The Wi-Fi list's scan status goes to the list screen's status handler (spinner, failure dialogs).
            bleScanViewModel.wifiScanStatus.observe(viewLifecycleOwner, Observer<Any?> { if (this is WiFiSettingBleFragment) WifiSettingBleHandler(this, 0).invoke(it) })

            // Clearing the list first keeps results from an earlier scan off the screen while the
            // new scan runs.
            scanResultsData.value = emptyList<Any>()

            settingStatusData.postValue(OneShot(Resource(Status.LOADING, null)))

            bleScanViewModel.scanWifiAsync(gateway)

            // Each result replaces the whole list rather than adding to it.
            bleScanViewModel.wifiScanResult.observe(viewLifecycleOwner) { result ->
                scanResultsData.value = result.peekContent()
            }
        }
    }

    /**
     * Set wifi on related gateway by gateway model, start connecting
     */
    private fun setWifiOnGateway(
        ssid: String,
        password: String,
        gateway: NDBleGatewayWrapper
    ) {

        // CubeJ and Atto get the credentials directly. Edge first needs updateGatewayNetwork to
        // succeed: SUCCESS sends the credentials, ERROR shows a dialog, and other statuses such as
        // loading are ignored.
        when (gateway.gatewayInfo.model) {
            BleGatewayInfo.BleGatewayModel.CubeJ,
            BleGatewayInfo.BleGatewayModel.Atto -> {
                bleScanViewModel.setWifiAsync(ssid, password, gateway)
            }

            BleGatewayInfo.BleGatewayModel.Edge -> {
                val result = deviceSetupViewModel.updateGatewayNetwork(ssid, password)
                result.observe(viewLifecycleOwner) { resource ->
                    when ((resource as OneShot<Resource<*>>).value.status) {
                        Status.SUCCESS -> bleScanViewModel.setWifiAsync(ssid, password, gateway)
                        Status.ERROR -> enqueueDialog(null)
                        else -> {
                        }
                    }
                }
            }

            else -> {
                // Any other model gets no credentials, only a log line and a dialog.
                Log.e("WiFiSettingFragment", "Unknown gateway model")
                enqueueDialog(null)
            }
        }
    }

    fun setGatewayConnection(
        wifiSsid: String,
        passphrase: String
    ) {
        try {
            // With no gateway this throws IllegalArgumentException, which the catch below only
            // logs, so no dialog or setting starts.
            val gateway = requireNotNull(deviceSetupViewModel.bleGateway)

            // The dialog's callback disconnects the gateway.
            showLoadingDialog(
                0,
                false,
                60000L,
                requireContext().getString(R.string.wifi_setting_case),
                { _, _, _ -> bleScanViewModel.disconnect(gateway) }
            )
            // This is stored before the observers are attached, so the first setting event can
            // already read it.
            pendingSsid = wifiSsid

            // observe setting status event
            bleScanViewModel.settingResult.removeObservers(viewLifecycleOwner)
            bleScanViewModel.settingResult.observe(
                viewLifecycleOwner,
                Observer { status ->
                    pendingSsid?.let { ssid -> observeSettingStatus(ssid, status.peekContent()) }
                }
            )
            // On success the network is saved and the setup goes on (onSsidSelected); a GATT error retries.
            bleScanViewModel.settingResult.observe(viewLifecycleOwner, WifiSettingObserver(this, 1))

            // set Wi-Fi on this gateway
            setWifiOnGateway(wifiSsid, passphrase, gateway)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()

            Log.e("WiFiSettingFragment", "set gateway connection: ${e.message}")
        }
    }

    fun observeSettingStatus(
        ssid: String,
        status: BleConfig.Wifi.WifiSettingStatus,
    ) {
        // Only the SSID is sent here; an ERROR result shows a dialog and any other status is
        // ignored.
        val result = deviceSetupViewModel.updateGatewayNetwork(ssid)

        result.observe(viewLifecycleOwner) { resource ->
            if ((resource as OneShot<Resource<*>>).value.status == Status.ERROR) {
                enqueueDialog(null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs once per fragment instance, before onViewCreated and onResume use targetUuid.
        targetUuid = arguments?.getString("scan_target_uuid")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each gateway list from the BLE scan is copied into the shared view model as an array.
        bleScanViewModel.gatewayListLiveData.observe(
            viewLifecycleOwner,
            Observer { ndGateways ->
                deviceSetupViewModel.updateGateways(ndGateways.peekContent().toTypedArray())
            }
        )
    }

    override fun onPause() {
        super.onPause()

        // Stopping the scan and dropping the connection here means every resume starts again from
        // a fresh scan.
        bleScanViewModel.stopScanning()

        deviceSetupViewModel.bleGateway?.let { gateway ->
            bleScanViewModel.disconnect(gateway)
        }
    }

    override fun onResume() {
        super.onResume()

        // request permission
        requestScanPermission()
    }

    override fun onScanPermissionGranted() {
        // Scanning is limited to the target UUID, which is set before startScanning is called.
        targetUuid?.let { uuid ->
            bleScanViewModel.apply {
                setTargetGatewayUUID(uuid)
                startScanning()
            }
        }
    }
}
