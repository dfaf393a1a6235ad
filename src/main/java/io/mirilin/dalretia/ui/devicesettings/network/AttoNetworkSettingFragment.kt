/*
 * Shows and edits a gateway's network settings through a Wi-Fi cell, a stable-connection switch,
 * an AP mode switch and an AP password cell. onViewCreated binds the views and sends every click
 * and switch toggle to shared listener classes, which tell the actions apart by an integer index.
 * onDataLoaded then writes each GatewayInfo from the activity-scoped GatewayNetworkViewModel back
 * into those views. AP mode changes go through requestApModeChange, whose result is observed on
 * the view lifecycle, and failures can be shown through showErrorDialog. The view fields are
 * assigned only in onViewCreated, so the other methods rely on it having run first.
 */
package io.mirilin.dalretia.ui.devicesettings.network

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.click.ObserverAdapter
import app.devicesettings2.AttoCheckedChangeListener
import app.devicesettings2.AttoDialogActionHandler
import app.devicesettings2.AttoNetworkSettingClickListener
import app.devicesettings2.AttoNetworkSettingFragmentBase
import app.devicesettings2.AttoNetworkSettingObserver
import app.util4.BaseUseCase
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.databinding.FragmentAttoNetworkSettingBinding
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.component.SettingItemCellView
import io.mirilin.dalretia.ui.component.SwitchWithBusyItemCellView
import io.mirilin.dalretia.ui.devicesettings.network.viewmodel.GatewayNetworkViewModel
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway

class AttoNetworkSettingFragment : AttoNetworkSettingFragmentBase<GatewayInfo, GatewayNetworkViewModel>() {


    companion object {
        /**
         * Used as the status of the dialog built for error 40303.
         */
        const val DEFAULT_CODE = 0

    }


    /**
     * Scoped to the activity, so the loaded gateway data outlives this fragment's recreation and
     * is shared with other fragments of the same activity.
     */
    private val networkViewModel: GatewayNetworkViewModel by activityViewModels()

    private val deviceSetupViewModel: DeviceSetupViewModel by activityViewModels()

    /**
     * Sends the current AP password with the requested on/off state, using an empty password when
     * no gateway result has been loaded yet.
     */
    fun requestApModeChange(enableApMode: Boolean) {
        val apModePassword = getViewModel().resultLiveData.value?.data?.apModePassword ?: ""
        val model = getViewModel()
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed; calling
        // this before the view exists throws IllegalStateException.
        model.deviceRepository.setApMode(model.uuid, apModePassword, enableApMode)
            .observe(viewLifecycleOwner, ObserverAdapter(17, AttoNetworkSettingObserver(this, enableApMode, 1)))

    }

    fun getHeaderResId(): Int? {
        return null
    }

    override val layoutResId: Int? get() = R.layout.fragment_atto_network_setting


    override fun isScrollable(): Boolean {
        return false
    }

    private lateinit var wifiSettingItem: SettingItemCellView
    lateinit var stableConnectionSwitchItem: SwitchWithBusyItemCellView
    lateinit var apModeSwitchItem: SwitchWithBusyItemCellView
    private lateinit var apModePasswordItem: SettingItemCellView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copies the bound views into fields so that onDataLoaded and the listeners can reach them
        // after this method returns.
        with(FragmentAttoNetworkSettingBinding.bind(view)) {
            wifiSettingItem = wifiItem
            stableConnectionSwitchItem = stableConnectionSwitch
            apModeSwitchItem = apModeSwitch
            apModePasswordItem = wifiApPasswdItem
        }


        wifiSettingItem.setOnClickListener(AttoNetworkSettingClickListener(this, 0))

        // mutate gives this icon its own state, so the tint does not change other drawables loaded
        // from the same resource; the icon is loaded again further down for the same reason.
        requireContext().getDrawable(R.drawable.ic_outline_info_24)?.mutate()?.let { wrapped ->
            wrapped.setTint(requireContext().getColor(R.color.blue_a200))
            stableConnectionSwitchItem.setTitleIcon(wrapped, AttoNetworkSettingClickListener(this, 1))
        }

        stableConnectionSwitchItem.switchButton.apply {
            // saveEnabled is off so the platform does not restore the switch state after
            // recreation; onDataLoaded sets isChecked from gateway data instead, which stays
            // authoritative.
            isSaveEnabled = false
            setOnCheckedChangeListener(AttoCheckedChangeListener(this@AttoNetworkSettingFragment, 0))

        }


        requireContext().getDrawable(R.drawable.ic_outline_info_24)?.mutate()?.let { wrapped ->
            wrapped.setTint(requireContext().getColor(R.color.blue_a200))
            apModeSwitchItem.setTitleIcon(wrapped, AttoNetworkSettingClickListener(this, 2))
        }


        apModeSwitchItem.switchButton.apply {
            // Same as above: the AP mode switch state comes only from isApModeEnabled in
            // onDataLoaded.
            isSaveEnabled = false
            setOnCheckedChangeListener(AttoCheckedChangeListener(this@AttoNetworkSettingFragment, 1))

        }

        apModePasswordItem.setOnClickListener(AttoNetworkSettingClickListener(this, 3))

        // Records in the shared setup view model that the device being handled is the ATTO type.
        deviceSetupViewModel.availableDevice = NDAvailableDevice.ATTO
    }


    /**
     * A null result is ignored, so the views keep whatever they last showed.
     */
    override fun onDataLoaded(data: GatewayInfo?) {
        if (data != null) {


            // A null flag counts as not modifying.
            if (data.isWifiModifying == true) {

                with(wifiSettingItem) {

                    // While Wi-Fi is changing, the cell is locked and shows a blocking title, and
                    // the stable-connection switch turns busy; its checked state and the secondary
                    // text are left unchanged.
                    setEnabled(false)
                    setBusy(true)

                    stableConnectionSwitchItem.busy = true

                    titleValue = getString(R.string.AttoNet_Cell_Network_UI_Blocking)
                    hasPrimaryText = false

                }
            } else {

                with(wifiSettingItem) {

                    setEnabled(true)
                    setBusy(false)
                    stableConnectionSwitchItem.busy = false

                    // The switch reads as on only for WIFI_FIRST; any other or null priority turns
                    // it off.
                    stableConnectionSwitchItem.switchButton.isChecked = data.networkPriority == NDGateway.NetworkPriority.WIFI_FIRST
                    when {
                        data.network.isNullOrEmpty() -> {
                            titleValue = getString(R.string.AttoNet_Cell_Network_UI_NewNetwork)
                            hasPrimaryText = false

                        }
                        else -> {


                            titleValue = data.network
                            hasPrimaryText = false


                        }
                    }

                    // Secondary text appears only when the gateway is ONLINE and has a network
                    // name. For example, ONLINE with no network shows the new-network title and no
                    // secondary text.
                    val secondaryText: String? = when (data.onlineStatus) {

                        NDDevice.OnlineStatus.ONLINE -> {
                            when {
                                data.network.isNullOrEmpty() -> null
                                else -> {
                                    getString(R.string.AttoNet_Cell_Network_UI_OnLine)
                                }
                            }
                        }
                        else -> null
                    }

                    secondaryTextValue = secondaryText


                }
            }


            // The title gets null when pid is null; otherwise it is the formatted name from pid
            // and model.
            apModeSwitchItem.title.text = data.pid?.let { pid -> BaseUseCase.formatDeviceName(pid, data.model)}
            // Null modifying and enabled flags both count as false here.
            apModeSwitchItem.busy = data.isApModeModifying == true
            apModeSwitchItem.switchButton.isChecked = (data.isApModeEnabled == true)
        }
    }

    override fun getViewModel(): GatewayNetworkViewModel {
        return networkViewModel
    }


    fun showErrorDialog(errorCode: Int) {
        // Falls back to an empty name when no gateway data has been loaded, so the format calls
        // below still get an argument.
        val gatewayName = getViewModel().resultLiveData.value?.data?.name ?: ""

        // requireContext and getString throw IllegalStateException when the fragment is detached;
        // the catch then only logs, and no dialog is shown.
        try {
            when (errorCode) {
                // Error 40303 gets its own vertical dialog: an OK action, plus a Learn More action
                // whose callback is handler index 0.
                40303 -> {
                    val dialogType = NDDialog.Type.VERTICAL_ACTION
                    val title = String.format(getString(R.string.AttoNet_DisablePAModeDialogTitle), gatewayName)
                    val description = String.format(getString(R.string.AttoNet_DisablePAModeDialogDescwithName), gatewayName)
                    val mainAction = StyledDialogParams(
                        getString(R.string.global_OK)
                    )
                    val secondaryAction = StyledDialogParams(
                        getString(R.string.Learn_More)
                    )
                    secondaryAction.callback = AttoDialogActionHandler(this, 0)

                    val dialogConfig = DialogConfig(
                        status = DEFAULT_CODE,
                        type = dialogType,
                        title = title,
                        message = MessageText(description),
                        mainAction = mainAction,
                        secondaryAction = secondaryAction
                    )
                    showDialog(dialogConfig)


                }
                else -> {
                    // Every other code gets the general error dialog, and dismissing it runs
                    // handler index 1.
                    val dialogConfig = requireContext().createGeneralErrorConfig(
                        errorCode = errorCode,
                        mainDismissCallback = AttoDialogActionHandler(this, 1)
                    )
                    showDialog(dialogConfig)
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

    }


}
