/*
 * Lists Wi‑Fi networks from a scan and lets the user pick one during device setup. onViewCreated
 * binds the views and adapts the header text and primary button to the device model when inside
 * the devices graph. It disables pull‑to‑refresh, attaches wifiAdapter to a vertical list with
 * dividers, and subscribes three LiveData sources through ObserverAdapter‑wrapped handlers.
 * onScanPermissionGranted starts observing the scan and shows the refresh spinner, or shows a
 * dialog when observeWifiScan throws IllegalStateException. onSsidSelected then routes by model,
 * or finishes the activity outside the devices graph.
 */
package io.mirilin.dalretia.ui.devicesetup.wifiscan.ble

import app.activity.ItemDivider
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.click.ObserverAdapter
import app.binding.AccountEntryBinding
import app.devicesetup.HiltWiFiSettingBleFragment
import app.devicesetup.WifiSettingBleHandler
import app.devicesetup.WiFiSettingClickListener
import app.dispatch.IndexedCallback
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.button.OutlinedButton
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.ui.devicesetup.wifiscan.WiFiScanViewModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import app.list.ItemAdapter
import app.list.WiFiNetworkItem
import app.location.nav.SetLocationFragmentArgs
import app.screens.ScreenAction
import app.util.resolveString

class WiFiSettingBleFragment : HiltWiFiSettingBleFragment() {

    override fun onSsidSelected(ssid: String) {
        // Any other navigation graph ends the flow by finishing the activity.
        if (findNavController().graph.id == R.id.devices_nav_graph) {
            if (deviceSetupViewModel.deviceModel == NDDeviceModel.ATTO) {
                findNavController().navigate(R.id.actionWifiSettingLocation)
            } else if (deviceSetupViewModel.deviceModel == NDDeviceModel.CUBE ||
                deviceSetupViewModel.deviceModel == NDDeviceModel.EDGE_MX1_LTE ||
                deviceSetupViewModel.deviceModel == NDDeviceModel.EDGE_X1_LTE ||
                deviceSetupViewModel.deviceModel == NDDeviceModel.EDGE_1_WIFI ||
                deviceSetupViewModel.deviceModel == NDDeviceModel.EDGE_US
            ) {
                // A null gateway UUID becomes "", and a null context makes the resolved section
                // string "".
                findNavController().navigate(R.id.actionWifiSettingEdgeSetupLocation, SetLocationFragmentArgs(
                    deviceSetupViewModel.gatewayUuid ?: "",
                    ssid,
                    context?.resolveString(deviceSetupViewModel.sectionProvider.getPairAt(R.id.edgeSetupCheckFirmwareFragment))
                        .orEmpty()).toBundle())
            }
        } else activity?.finish()
    }

    override val layoutResId: Int? = R.layout.fragment_wi_fi_setting_ble

    override val menuResId: Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = AccountEntryBinding.bindWiFiSettingBle(view)
        // Shows the up arrow in the toolbar.
        setHomeAsUpEnabled(true)
        // Outside the devices graph the header text is hidden and no model‑specific setup happens.
        if (findNavController().graph.id == R.id.devices_nav_graph) {
            when (deviceSetupViewModel.deviceModel) {
                // CUBE hides the primary button but still shows the section text.
                NDDeviceModel.CUBE -> {
                    (binding.primaryButton as FilledButton).visibility = View.GONE
                    // The header text is looked up by the current destination's id; with no
                    // current destination it is left unchanged.
                    findNavController().currentDestination?.let { destination ->
                        (binding.textField as TextView).text = view.context.resolveString(deviceSetupViewModel.sectionProvider.getPairAt(destination.id))
                    }
                }
                // The edge models show the primary button and give it the first click listener.
                NDDeviceModel.EDGE_MX1_LTE,
                NDDeviceModel.EDGE_X1_LTE,
                NDDeviceModel.EDGE_1_WIFI,
                NDDeviceModel.EDGE_US -> {
                    (binding.primaryButton as FilledButton).visibility = View.VISIBLE
                    (binding.primaryButton as FilledButton).setOnClickListener(WiFiSettingClickListener(this, 0))
                    findNavController().currentDestination?.let { destination ->
                        (binding.textField as TextView).text = view.context.resolveString(deviceSetupViewModel.sectionProvider.getPairAt(destination.id))
                    }
                }
                else -> Unit
            }
        } else (binding.textField as TextView).visibility = View.GONE

        (binding.inputContainer as SwipeRefreshLayout).isEnabled = false // disable swipe to refresh

        // The local copy is needed because inside with, a bare adapter would resolve to the
        // RecyclerView's own property; the local value takes precedence, so the right side is
        // wifiAdapter.
        val adapter = wifiAdapter
        with(binding.contentView as RecyclerView) {
            this.adapter = adapter

            // A vertical list that is not reversed, so the first item sits at the top.
            layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            addItemDecoration(ItemDivider(this.context))
        }

        (binding.secondaryButton as OutlinedButton).setOnClickListener(WiFiSettingClickListener(this, 1))

        // Each source is wrapped in an ObserverAdapter with the same first argument, and each
        // handler gets its own index.
        wifiScanViewModel.scanResults.observe(viewLifecycleOwner, ObserverAdapter(20, WifiSettingBleHandler(this, 2)))

        scanResultsAlias.observe(viewLifecycleOwner, ObserverAdapter(20, WifiSettingBleHandler(this, 4)))

        settingStatusAlias.observe(viewLifecycleOwner, ObserverAdapter(20, WifiSettingBleHandler(this, 3)))
    }

    override fun onLocationDialogCancelled() {
        activity?.onBackPressed()
    }

    /**
     * If observeWifiScan throws, the spinner is never turned on and only the dialog is shown.
     */
    override fun onScanPermissionGranted() {
        try {
            observeWifiScan()
            (binding.inputContainer as SwipeRefreshLayout).isRefreshing = true
        } catch (e: IllegalStateException) {
            // The title string id is passed first, followed by the title and message texts and a
            // single OK action.
            showMessageDialog(
                R.string.no_wifi_hardware_support_title,
                NDDialog.Type.VERTICAL_ACTION,
                getString(R.string.no_wifi_hardware_support_title),
                getString(R.string.no_wifi_hardware_support_message),
                StyledDialogParams(getString(R.string.ok))
            )
        }
    }

    /**
     * Null until a network item is assigned.
     */
    var setupState: WiFiNetworkItem? = null

    /**
     * The view model is scoped to this fragment and is created on first access.
     */
    val wifiScanViewModel by viewModels<WiFiScanViewModel>()

    val screenAction = lazy(ScreenAction(this, 22))

    /**
     * Created with the fragment itself, so the same adapter is reattached whenever the view is
     * recreated.
     */
    val wifiAdapter = ItemAdapter(IndexedCallback(this, 19))

    /**
     * Assigned in onViewCreated, and every cast in this class reads it.
     */
    lateinit var binding: AccountEntryBinding
}
