/*
 * Shows the gateway's network interfaces as a drag-to-reorder priority list. onViewCreated binds
 * the layout and fills the adapter with five default rows. It also attaches a divider and an
 * ItemTouchHelper whose PriorityDragCallback works on that same adapter, and wires the save
 * button. Later, when the base class passes data to onDataLoaded, the rows are rebuilt from the
 * reported order. Because listAdapter is lateinit, onViewCreated must run before onDataLoaded, or
 * the read throws UninitializedPropertyAccessException.
 */
package io.mirilin.dalretia.ui.devicesettings.network.priority

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.ItemDivider
import devicesettings.BaseSettingFragment
import dalretia.networkpriority.NetworkInterfaceAdapter
import dalretia.networkpriority.NetworkInterfaceItem
import dalretia.networkpriority.NetworkPriorityMenuAction
import dalretia.networkpriority.PriorityDragCallback
import io.mirilin.dalretia.R
import io.mirilin.dalretia.databinding.FragmentNetworkPrioritySettingBinding
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.devicesettings.network.viewmodel.GatewayNetworkViewModel
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import android.os.Bundle
import android.view.View

class NetworkPriorityFragment :
    BaseSettingFragment<GatewayInfo, GatewayNetworkViewModel>() {

    /**
     * The view model is scoped to the host activity, so fragments in that activity share one
     * instance; getViewModel hands it to the base class.
     */
    val gatewayViewModel by activityViewModels<GatewayNetworkViewModel>()

    /**
     * Set in onViewCreated; later reads use !!, so they assume the view exists.
     */
    private var binding: FragmentNetworkPrioritySettingBinding? = null
    /**
     * Read and changed in place by onDataLoaded, and shared with the drag callback built in
     * onViewCreated.
     */
    lateinit var listAdapter: NetworkInterfaceAdapter
    lateinit var itemTouchHelper: ItemTouchHelper

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Maps each interface to its label; onDataLoaded falls back to the Wi-Fi label for an interface
     * missing here.
     */
    private val networkLabels = mapOf(
        NDGateway.NetworkInterface.LTE to R.string.device_sim_title,
        NDGateway.NetworkInterface.WIFI to R.string.common_wifi,
        NDGateway.NetworkInterface.ETHERNET to R.string.device_ethernet_title,
        NDGateway.NetworkInterface.ETHERNET_USB1 to R.string.ethernet_usb1_txt,
        NDGateway.NetworkInterface.ETHERNET_USB2 to R.string.ethernet_usb2_txt,
    )

    override val layoutResId: Int? get() = R.layout.fragment_network_priority_setting

    override val menuResId: Int? get() {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view the base class already inflated from layoutResId rather than inflating
        // a second one.
        binding = FragmentNetworkPrioritySettingBinding.bind(view)

        // Default rows shown before onDataLoaded runs; each item's third value is its starting
        // position, 0 to 4.
        listAdapter = NetworkInterfaceAdapter(
            arrayListOf(
                NetworkInterfaceItem(
                    NDGateway.NetworkInterface.LTE,
                    requireContext().getString(R.string.device_sim_title),
                    0,
                ),
                NetworkInterfaceItem(
                    NDGateway.NetworkInterface.WIFI,
                    requireContext().getString(R.string.common_wifi),
                    1,
                ),
                NetworkInterfaceItem(
                    NDGateway.NetworkInterface.ETHERNET,
                    requireContext().getString(R.string.device_ethernet_title),
                    2,
                ),
                NetworkInterfaceItem(
                    NDGateway.NetworkInterface.ETHERNET_USB1,
                    requireContext().getString(R.string.ethernet_usb1_txt),
                    3,
                ),
                NetworkInterfaceItem(
                    NDGateway.NetworkInterface.ETHERNET_USB2,
                    requireContext().getString(R.string.ethernet_usb2_txt),
                    4,
                ),
            ),
            NetworkPriorityMenuAction(this, 0)
        )

        binding!!.recycler.apply {
            layoutManager = LinearLayoutManager(context)

            addItemDecoration(ItemDivider(context))
            adapter = listAdapter
        }

        // The callback gets the same adapter shown by the list, so drags reorder the rows that
        // onDataLoaded fills and that the save button acts on.
        itemTouchHelper = ItemTouchHelper(PriorityDragCallback(listAdapter))
        itemTouchHelper.attachToRecyclerView(binding!!.recycler)

        binding!!.btnSave.setOnClickListener(app.click.ViewClickHandler(this, 18))
    }

    /**
     * Data is not loaded automatically on start; onDataLoaded is driven by the base class when data
     * arrives.
     */
    fun isLoadOnStart() = false

    override fun getViewModel(): GatewayNetworkViewModel {
        return gatewayViewModel
    }

    /**
     * Data is always applied to the adapter created in onViewCreated, never to a new adapter.
     */
    override fun onDataLoaded(data: GatewayInfo?) {
        val gateway = data
        // Without reported priorities the default interface order is shown
        val priorities = gateway?.networkPriorities ?: listOf(
            NDGateway.NetworkInterface.LTE,
            NDGateway.NetworkInterface.WIFI,
            NDGateway.NetworkInterface.ETHERNET,
            NDGateway.NetworkInterface.ETHERNET_USB1,
            NDGateway.NetworkInterface.ETHERNET_USB2,
        )

        // The list is cleared and refilled in place so the drag callback, which holds this
        // adapter, sees the new rows. A non-null empty priority list leaves no rows, since the
        // default order only replaces null. For example, [WIFI, LTE] becomes (WIFI, Wi-Fi label,
        // 0) and (LTE, SIM label, 1).
        listAdapter.items.apply {
            clear()
            addAll(
                priorities.mapIndexed { index, networkInterface ->
                    NetworkInterfaceItem(
                        networkInterface,
                        requireContext().getString(
                            networkLabels[networkInterface] ?: R.string.common_wifi,
                        ),
                        index,
                    )
                },
            )
        }

        // A full refresh is used because every row may have changed, and the row count may differ
        // from the default five.
        listAdapter.notifyDataSetChanged()
    }
}
