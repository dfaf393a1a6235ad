/*
 * Shows a screen for choosing the address mode of one gateway port and reveals the network fields
 * that belong to the chosen mode. onViewCreated binds the layout and picks a header subtitle from
 * the navigation arguments. It then wires the row clicks, seeds the view model's state from the
 * passed config once, and starts collecting the view model's config flow and observing gateway
 * results for the device uuid. A click on the DHCP or static row first passes through
 * withUnsavedChangesCheck. It then calls updateVisibility with that mode's id list and records the
 * mode through viewModel.setDhcpMode.
 */
package io.mirilin.dalretia.ui.devicesettings.ethernet

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs

import app.binding.EthernetModeBinding
import app.click.FragmentStateCollector
import app.devicesettings.ethernet.EthernetModeClickListener
import app.devicesettings.ethernet.EthernetModeFragmentArgs
import app.devicesettings.ethernet.EthernetModeHandler
import app.devicesettings.ethernet.EthernetModeUiState
import app.devicesettings.ethernet.HiltBaseFragment
import app.devicesettings.ethernet.NamedItem
import app.holder.ItemViewHolder
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.data.devices.GatewayDataSource
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import kotlinx.coroutines.launch

/**
 * A fragment to handle the Ethernet mode.
 */
class EthernetModeFragment : HiltBaseFragment() {

    override val layoutResId: Int? = R.layout.ethernet_mode

    val titleResId: Int? = null

    /**
     * Supplies portType, index, config and uuid, which onViewCreated reads to choose the subtitle,
     * seed the state and load the gateway.
     */
    val args: EthernetModeFragmentArgs by navArgs()

    val viewModel: EthernetModeViewModel by viewModels()

    lateinit var binding: EthernetModeBinding

    /**
     * Starts false and is set true only by confirming the dialog in withUnsavedChangesCheck;
     * nothing in this class resets it, so the prompt is confirmed at most once per fragment
     * instance.
     */
    var hasUnsavedChanges = false
    /**
     * The row click handlers compare the bound itemData to these objects by reference (===); lazy
     * returns the same instance on every access, so that comparison stays stable.
     */
    val dhcpItemData by lazy {
        NamedItem(
            this,
            R.string.dhcp_mode_title,
            R.string.dhcp_mode_description,
            R.string.dhcp_mode_detail_description
        )
    }

    val staticItemData by lazy {
        NamedItem(
            this,
            R.string.static_mode_title,
            R.string.static_mode_description,
            R.string.static_mode_detail_description
        )
    }

    val manualItemData by lazy {
        NamedItem(
            this,
            R.string.manual_mode_title,
            R.string.manual_mode_description,
            R.string.manual_mode_detail_description
        )
    }

    /**
     * These are assigned in onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dhcpModeHolder: ItemViewHolder
    lateinit var staticModeHolder: ItemViewHolder
    lateinit var manualModeHolder: ItemViewHolder
    lateinit var applyButton: FilledButton

    /**
     * The union of dhcpVisibleIds and staticVisibleIds: every id that updateVisibility can show.
     */
    private val allDetailIds = listOf(
        R.id.details,
        R.id.networkIpRange,
        R.id.networkLeaseTime,
        R.id.networkIpAddress,
        R.id.networkSubnet,
        R.id.networkBroadcast,
        R.id.networkRouter,
        R.id.networkDns
    )

    /**
     * For DHCP, the details container shows the IP range, lease time and router.
     */
    val dhcpVisibleIds = listOf(
        R.id.details,
        R.id.networkIpRange,
        R.id.networkLeaseTime,
        R.id.networkRouter
    )

    /**
     * For static, it shows the address, subnet, broadcast, router and DNS; the router appears in
     * both modes.
     */
    val staticVisibleIds = listOf(
        R.id.details,
        R.id.networkIpAddress,
        R.id.networkSubnet,
        R.id.networkBroadcast,
        R.id.networkRouter,
        R.id.networkDns
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = EthernetModeBinding.bind(view)

        // The Ethernet port type takes precedence over index; otherwise index 0 or 1 picks the
        // link interface title, and any other index leaves an empty subtitle. For example, a
        // non-Ethernet port with index 1 gets the ethernet_link_inf_1_title text.
        val subtitle = when {
            args.portType == NDGateway.PortType.Ethernet -> {
                getString(R.string.ethernet_port_cell_item_title)
            }

            args.index == 0 -> {
                getString(R.string.ethernet_link_inf_0_title)
            }

            args.index == 1 -> {
                getString(R.string.ethernet_link_inf_1_title)
            }

            else -> {
                ""
            }
        }
        binding.header.subtitle = subtitle

        dhcpModeHolder = ItemViewHolder(view.findViewById(R.id.dhcpMode)).apply {
            bind(dhcpItemData, false)
            itemView.setOnClickListener {
                withUnsavedChangesCheck {
                    // If the holder is bound to something other than dhcpItemData, only the
                    // details container is left visible and the view model's mode is not changed.
                    val showDetail = itemData === dhcpItemData
                    updateVisibility(if (showDetail) dhcpVisibleIds else listOf(R.id.details))
                    if (showDetail) {
                        viewModel.setDhcpMode(NDGateway.DHCPMode.DHCP)
                    }
                }
            }
        }
        staticModeHolder = ItemViewHolder(view.findViewById(R.id.staticMode)).apply {
            bind(staticItemData, false)
            itemView.setOnClickListener {
                withUnsavedChangesCheck {
                    val showDetail = itemData === staticItemData
                    updateVisibility(if (showDetail) staticVisibleIds else listOf(R.id.details))
                    if (showDetail) {
                        viewModel.setDhcpMode(NDGateway.DHCPMode.STATIC)
                    }
                }
            }
        }

        manualModeHolder = ItemViewHolder(view.findViewById(R.id.manualMode)).apply {
            bind(manualItemData, false)
            itemView.setOnClickListener {
            }
        }

        applyButton = binding.applyButton.apply {
            // Any code past the rows' 0 to 5 is the apply button's: static opens the static IP
            // form, the other modes ask and save.
            setOnClickListener(EthernetModeClickListener(this@EthernetModeFragment, 6))
        }
        // compareAndSet only writes while the state is still null, so a view model that outlives
        // the view keeps the user's selection instead of being reset to the navigation config.
        args.config.let {
            viewModel.configState.compareAndSet(
                null,
                EthernetModeUiState(
                    currentConfig = it,
                    selectedConfig = it,
                    showNextButton = it.mode != it.mode
                )
            )
        }

        // The flow is collected only while the view is at least STARTED; collection is cancelled
        // below that state and restarts on return, and it ends with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.configFlow.collect(FragmentStateCollector(this@EthernetModeFragment, 17))
            }
        }
        // The result is observed with the view's lifecycle owner, so updates stop when the view is
        // destroyed; each emission goes to a new EthernetModeHandler.
        GatewayDataSource(viewModel.deviceRepository, args.uuid, false).getResult().observe(
            viewLifecycleOwner
        ) {
            EthernetModeHandler(this, 1).invoke(it)
        }
    }

    /**
     * While hasUnsavedChanges is false, the first call shows a confirmation dialog; confirming sets
     * the flag and runs the action, and after that every click runs it with no prompt.
     */
    fun withUnsavedChangesCheck(action: () -> Unit) {
        if (!hasUnsavedChanges) {
            // The cancel action sets no callback here, so cancelling leaves hasUnsavedChanges
            // false and drops the action; the next row click prompts again.
            showMessageDialog(
                0,
                type = NDDialog.Type.HORIZONTAL_ACTION,
                title = getString(R.string.network_mode_change_dialog_title),
                message = getString(R.string.network_mode_change_dialog_description),
                secondaryAction = StyledDialogParams(getString(R.string.common_cancel), null),
                mainAction = StyledDialogParams(getString(R.string.ok), null).apply {
                    // The callback sets the flag and runs the pending action.
                    callback = { _, _, _ -> hasUnsavedChanges = true; action(); Unit }
                }
            )
        } else {
            // Once confirmed, the action runs at once with no dialog.
            action()
        }
    }

    /**
     * Each of the eight fields is visible exactly when its id is in targets and is hidden
     * otherwise. For example, listOf(R.id.details) leaves only the container showing, and ids
     * outside these eight are ignored.
     */
    fun updateVisibility(targets: List<Int>) {
        binding.run {
            details.isVisible = R.id.details in targets
            networkIpRange.isVisible = R.id.networkIpRange in targets
            networkLeaseTime.isVisible = R.id.networkLeaseTime in targets
            networkIpAddress.isVisible = R.id.networkIpAddress in targets
            networkSubnet.isVisible = R.id.networkSubnet in targets
            networkBroadcast.isVisible = R.id.networkBroadcast in targets
            networkRouter.isVisible = R.id.networkRouter in targets
            networkDns.isVisible = R.id.networkDns in targets
        }
    }
}
