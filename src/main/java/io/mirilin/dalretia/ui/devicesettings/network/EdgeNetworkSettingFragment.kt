/*
 * Shows and edits a gateway's network settings: Wi-Fi, AP mode and its password, the Ethernet
 * port, two USB Ethernet ports and network priority. onViewCreated binds the cells and wires their
 * taps to navigation or to updateApMode, and onDataLoaded redraws every cell from each GatewayInfo
 * it receives. The port screens and AP mode requests both read the gateway currently held in
 * gatewayViewModel.resultLiveData, so they act only once data has loaded. Both view models are
 * activity-scoped, so other fragments in the same activity share these instances. A tap on the AP
 * switch is undone at once, and the switch moves only when a request succeeds or new data arrives.
 */
package io.mirilin.dalretia.ui.devicesettings.network

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import io.mirilin.dalretia.databinding.EdgeNetworkSettingFragmentBinding
import app.devicesettings2.EdgeNetworkSettingFragmentBase
import app.devicesettings2.EdgeClickListener
import app.devicesettings2.EthernetModeDirections
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.component.SettingItemCellView
import io.mirilin.dalretia.ui.component.SwitchWithBusyItemCellView
import io.mirilin.dalretia.ui.devicesettings.network.viewmodel.GatewayNetworkViewModel
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.gateway.EthernetConfig
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import app.ui.nav.safeNavigate
import app.util4.BaseUseCase

class EdgeNetworkSettingFragment : EdgeNetworkSettingFragmentBase<GatewayInfo, GatewayNetworkViewModel>() {
    private val gatewayViewModel: GatewayNetworkViewModel by activityViewModels()

    private val deviceSetupViewModel: DeviceSetupViewModel by activityViewModels()


    /**
     * These lateinit views are assigned in onViewCreated; reading them before that, for example in
     * onDataLoaded, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EdgeNetworkSettingFragmentBinding

    lateinit var wifiSettingItem: SettingItemCellView
    lateinit var apModeSwitchItem: SwitchWithBusyItemCellView
    lateinit var apModePasswordItem: SettingItemCellView
    lateinit var ethernetPortItem: SettingItemCellView
    lateinit var usb1PortItem: SettingItemCellView
    lateinit var usb2PortItem: SettingItemCellView
    lateinit var networkPriorityItem: SettingItemCellView


    override val layoutResId: Int? get() = R.layout.edge_network_setting_fragment
    override val menuResId: Int? get() = R.menu.help_menu
    val isHomeEnabled = false

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.open_support) {
            // Posting the gateway uuid to the shared trigger hands the support request to whatever
            // observes it, and returning true marks the item handled so the base class never sees
            // it.
            gatewayViewModel.trigger.postValue(gatewayViewModel.uuid)
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    override fun getViewModel(): GatewayNetworkViewModel {
        return gatewayViewModel
    }

    /**
     * Does nothing until a gateway has loaded. An Ethernet request ignores index and always uses
     * eth0, while a USB request maps index 0 to usbeth0 and 1 to usbeth1.
     */
    fun openPortSettings(type: NDGateway.PortType, index: Int) {
        this.gatewayViewModel.resultLiveData.value?.data?.let { gateway ->
            val data = when (type) {
                NDGateway.PortType.Ethernet -> gateway.ethernet?.eth0
                else -> if (index == 0) {
                    gateway.ethernet?.usbeth0
                } else if (index == 1) {
                    gateway.ethernet?.usbeth1
                } else null
            }
            // A missing port config becomes a default EthernetConfig(), so the next screen always
            // receives a config object.
            val action = EthernetModeDirections(data ?: EthernetConfig(), gateway.uuid, type, index)
            findNavController().safeNavigate(action)
        }
    }


    fun updateApMode(isEnabled: Boolean) {
        // Sends the stored AP password with the request, or an empty string when none is loaded.
        val apModePassword = gatewayViewModel.resultLiveData.value?.data?.apModePassword ?: ""
        // Observing with viewLifecycleOwner drops this observer when the view is destroyed, so a
        // late answer never touches an unbound switch.
        gatewayViewModel.deviceRepository.setApMode(gatewayViewModel.uuid, apModePassword, isEnabled)
            .observe(viewLifecycleOwner) {
                // A pending or failed request leaves the switch as it was.
                if (it.peekContent().status != Status.SUCCESS) return@observe
                // Show the requested state once the request has answered
                apModeSwitchItem.switchButton.isChecked = isEnabled
            }
    }

    override fun onDataLoaded(gateway: GatewayInfo?) {
        gateway?.let { loadedGateway ->
            if (loadedGateway.isWifiModifying == true) {
                wifiSettingItem.isEnabled = false
                wifiSettingItem.setBusy(true)
                wifiSettingItem.titleValue = getString(R.string.ethernet_setting_network_assisting)
                wifiSettingItem.hasPrimaryText = false
            } else {
                wifiSettingItem.isEnabled = true
                wifiSettingItem.setBusy(false)
                if (loadedGateway.network.isNullOrEmpty()) {
                    wifiSettingItem.titleValue = getString(R.string.ethernet_setting_network_unavailable)
                    wifiSettingItem.hasPrimaryText = false
                } else {
                    wifiSettingItem.titleValue = loadedGateway.network
                    wifiSettingItem.hasPrimaryText = false
                }
                // The "connected" line appears only when the gateway is ONLINE and has a network
                // name; for example, ONLINE with network "Home" shows "Home" plus "connected",
                // while OFFLINE shows "Home" with no second line.
                val secondary = when (loadedGateway.onlineStatus) {
                    NDDevice.OnlineStatus.ONLINE -> {
                        if (loadedGateway.network.isNullOrEmpty()) null else getString(R.string.settings_connection_connected)
                    }
                    else -> null
                }
                wifiSettingItem.secondaryTextValue = secondary
            }

            // AP Mode
            apModeSwitchItem.title.text = (loadedGateway.pid)?.let {
                BaseUseCase.formatDeviceName(it, loadedGateway.model)
            }
            // Both AP flags treat null as false, so missing data shows an idle, unchecked switch.
            apModeSwitchItem.busy = (loadedGateway.isApModeModifying == true)
            apModeSwitchItem.switchButton.isChecked = (loadedGateway.isApModeEnabled == true)

            // Ethernet
            val onlineEthernet = when (loadedGateway.onlineStatus) {
                NDDevice.OnlineStatus.ONLINE -> {
                    loadedGateway.ethernet
                }
                else -> null
            }

            // Port details count only while the gateway is ONLINE. An offline gateway, or a port
            // with no mode, leaves that cell disabled, without a next button and without a label.
            ethernetPortItem.isEnabled = (onlineEthernet?.eth0?.mode != null)
            ethernetPortItem.hasNextButton = onlineEthernet?.eth0?.mode != null
            ethernetPortItem.secondaryTextValue = onlineEthernet?.eth0?.mode?.let { getDhcpModeLabel(it) }

            usb1PortItem.isEnabled = (onlineEthernet?.usbeth0?.mode != null)
            usb1PortItem.hasNextButton = onlineEthernet?.usbeth0?.mode != null
            usb1PortItem.secondaryTextValue = onlineEthernet?.usbeth0?.mode?.let { getDhcpModeLabel(it) }

            usb2PortItem.isEnabled = (onlineEthernet?.usbeth1?.mode != null)
            usb2PortItem.hasNextButton = onlineEthernet?.usbeth1?.mode != null
            usb2PortItem.secondaryTextValue = onlineEthernet?.usbeth1?.mode?.let { getDhcpModeLabel(it) }

            // Network Priority
            networkPriorityItem.isEnabled = (loadedGateway.onlineStatus == NDDevice.OnlineStatus.ONLINE)
        }
    }

    /**
     * Any mode other than DHCP, STATIC or ROUTER maps to an empty label.
     */
    fun getDhcpModeLabel(mode: NDGateway.DHCPMode): String {
        return when (mode) {
            NDGateway.DHCPMode.DHCP -> getString(R.string.settings_dhcp_mode_dhcp)
            NDGateway.DHCPMode.STATIC -> getString(R.string.settings_dhcp_mode_static)
            NDGateway.DHCPMode.ROUTER -> getString(R.string.edge_settings_ethernet_mode_router)
            else -> ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = EdgeNetworkSettingFragmentBinding.bind(view)

        binding.let {
            wifiSettingItem = it.wifiSettingItem
            apModeSwitchItem = it.apModeSwitchItem
            apModePasswordItem = it.apModePasswordItem
            ethernetPortItem = it.ethernetPortItem
            usb1PortItem = it.usb1PortItem
            usb2PortItem = it.usb2PortItem


            // Network Priority
            it.networkPriorityItem.setOnClickListener(EdgeClickListener(this@EdgeNetworkSettingFragment, 0))
            networkPriorityItem = it.networkPriorityItem

            // Learn More
            it.apModeLearnMore.setOnClickListener {
                // Tapping "learn more" requests the opposite AP mode, as a direct tap on the
                // switch does.
                updateApMode(!apModeSwitchItem.switchButton.isChecked)
            }

            it.apModePasswordMask.setOnClickListener {
                // Tapping the mask behaves like tapping the password cell itself, which opens the
                // password screen.
                apModePasswordItem.performClick()
            }

            // Wi-Fi
            wifiSettingItem.setOnClickListener {
                findNavController().safeNavigate(io.mirilin.dalretia.ui.devicesettings.network.EdgeNetworkSettingFragmentDirections.actionNetworkSettingToWifiNetwork())
            }

            // AP Mode
            requireContext().getDrawable(R.drawable.ic_settings_value_updated)?.let { icon ->
                icon.mutate().let {
                    // mutate() gives this cell its own drawable state, so changes to the icon do
                    // not spread to other users of the same resource.
                    apModeSwitchItem.setTitleIcon(it) {
                        EdgeClickListener(this@EdgeNetworkSettingFragment, 5).onClick(apModeSwitchItem)
                    }
                }
            }
            // Turning off state saving stops the switch from restoring a stale checked value after
            // recreation; its state comes only from onDataLoaded and updateApMode.
            apModeSwitchItem.switchButton.isSaveEnabled = false
            apModeSwitchItem.switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
                // 1 → Ensure that it's a User Gesture
                if (buttonView == null || !buttonView.isPressed) return@setOnCheckedChangeListener
                // 2 → Update Switch Value
                apModeSwitchItem.switchButton.isChecked = apModeSwitchItem.switchButton.isChecked.not()
                // 3 → Update AP Mode
                updateApMode(isChecked)
            }

            // AP Mode Password
            apModePasswordItem.setOnClickListener {
                findNavController().safeNavigate(io.mirilin.dalretia.ui.devicesettings.network.EdgeNetworkSettingFragmentDirections.actionNetworkSettingToApModePassword(gatewayViewModel.uuid))
            }

            // Ethernet
            ethernetPortItem.setOnClickListener {
                openPortSettings(NDGateway.PortType.Ethernet, 0)
            }

            // USB Ethernet
            usb1PortItem.setOnClickListener {
                openPortSettings(NDGateway.PortType.USB, 0)
            }
            usb2PortItem.setOnClickListener {
                openPortSettings(NDGateway.PortType.USB, 1)
            }


            // Records in the shared setup view model that the device in use is an edge device;
            // this runs again on every view creation.
            deviceSetupViewModel.availableDevice = NDAvailableDevice.EDGE
        }
    }



}
