package io.mirilin.dalretia.ui.devicesetup.wifiscan.cloud

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.WiFiSettingCloudBinding
import app.devicesetup.actions.FunctionObserver
import app.dispatch.IndexedCallback
import app.dispatch.ServiceLambda
import app.hilt.fragments.HiltWiFiSettingCloudFragment
import app.hilt.fragments.WiFiSettingCloudDialogCallback
import app.hilt.fragments.WiFiSettingCloudFragmentArgs
import app.hilt.fragments.WiFiSettingCloudFunction0
import app.list.ItemAdapter
import app.list.WiFiNetworkItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import observers.ObserverDispatcher

/**
 * Wi-Fi setting through the cloud: the gateway of args.uuid scans for networks, the list shows them
 * and the chosen network's credentials are sent to the gateway.
 */
class WiFiSettingCloudFragment : HiltWiFiSettingCloudFragment() {

    override val layoutResId: Int? = R.layout.fragment_wi_fi_setting_cloud

    val viewModel = viewModels<WiFiSettingCloudViewModel>()

    val args = navArgs<WiFiSettingCloudFragmentArgs>()

    /** The password validators of the input dialog, built on first use. */
    val dialogArgs = lazy { ArrayList(WiFiSettingCloudFunction0(this, 0).invoke() as List<*>) }

    /** The network last picked in the list; the password dialog connects to it. */
    var selectedNetwork: WiFiNetworkItem? = null

    val adapter = ItemAdapter(IndexedCallback(this, 20))

    /** Observes the result of sending the credentials. */
    val resultApi = ObserverDispatcher(this, 18)

    lateinit var binding: WiFiSettingCloudBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = WiFiSettingCloudBinding.bind(view)
        binding.refreshView.isEnabled = false
        with(binding.recyclerView) {
            adapter = this@WiFiSettingCloudFragment.adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        rescan()
    }

    /** Asks the gateway for its networks again; the list follows the result (ServiceLambda mode 20, WI_FI_CLOUD_FETCH_WIFI_LIST). */
    fun rescan() {
        viewModel.value.fetchWifiList(args.value.uuid).observe(
            viewLifecycleOwner,
            FunctionObserver(4, ServiceLambda(this, 20)::invoke)
        )
    }

    fun showLoading(message: String?) = showLoadingDialog(0, message = message)

    /** A 403 means the gateway is not this account's; the dialog leads to scanning its QR code. */
    fun handleForbidden() {
        val mainAction = StyledDialogParams(getString(R.string.ok))
        mainAction.callback = WiFiSettingCloudDialogCallback(this, 3)
        showDialog(
            DialogConfig(
                R.string.cubeSetupDeviceForbiddenTitle,
                NDDialog.Type.VERTICAL_ACTION,
                title = getString(R.string.cubeSetupDeviceForbiddenTitle),
                message = MessageText(getString(R.string.cubeSetupDeviceForbiddenMsg)),
                mainAction = mainAction,
            )
        )
    }

    override fun onScanPermissionGranted() {
        rescan()
    }

    override fun onLocationDialogCancelled() {
        activity?.onBackPressed()
    }
}
