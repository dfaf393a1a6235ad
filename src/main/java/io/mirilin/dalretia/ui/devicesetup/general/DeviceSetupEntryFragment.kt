/*
 * Shows a grid of device types the user can add and starts the setup flow that matches the tapped
 * type. On each resume, AppAttrViewModel reloads the device list. Every list it publishes is
 * passed to a DeviceListAdapter, and EmptyStateRecyclerView shows the placeholder while that list
 * is empty. A tap first stores the chosen device in the activity-scoped DeviceSetupViewModel and
 * then navigates, so the screens that follow can read the choice from that shared model.
 */
package io.mirilin.dalretia.ui.devicesetup.general

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.analytics.Analytics
import androidx.navigation.fragment.findNavController
import app.devicesetup3.DeviceItem
import app.devicesetup3.DeviceListAdapter
import app.devicesetup3.DeviceSetupEntryFragmentBase
import app.devicesetup3.SectionSpanSizeLookup
import app.grid.RecyclerViewLayouts
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader
import io.mirilin.dalretia.ui.main.device.entry.component.EmptyStateRecyclerView
import app.customtabs.CustomTabsManager

class DeviceSetupEntryFragment : DeviceSetupEntryFragmentBase() {

    override val layoutResId = R.layout.fragment_add_device_entry
    override val menuResId: Int? = null

    /**
     * Scoped to the activity, so the availableDevice written here is seen by every fragment of the
     * same activity that asks for this view model.
     */
    private val deviceSetupViewModel: DeviceSetupViewModel by activityViewModels()

    /**
     * Scoped to this fragment: it survives configuration changes and is cleared when the fragment
     * itself is destroyed.
     */
    private val viewModel: AppAttrViewModel by viewModels()

    /**
     * Assigned in onViewCreated; reading either view before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var addDeviceTypeMenu: EmptyStateRecyclerView
    lateinit var emptyPlaceholder: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every view of the layout is required, as in its generated binding.
        val deviceList = ViewBindings.findChildViewById<EmptyStateRecyclerView>(view, R.id.add_device_list)
            ?: throw missingViewException(view, R.id.add_device_list)
        val placeholder = ViewBindings.findChildViewById<TextView>(view, R.id.empty)
            ?: throw missingViewException(view, R.id.empty)
        // The layout root must be a ConstraintLayout; any other root throws ClassCastException
        // here.
        view as ConstraintLayout
        // The result is discarded; this lookup only enforces that the header exists.
        ViewBindings.findChildViewById<MainHeader>(view, R.id.main_header)
            ?: throw missingViewException(view, R.id.main_header)
        addDeviceTypeMenu = deviceList
        emptyPlaceholder = placeholder

        val adapter = DeviceListAdapter(DeviceListAdapter.diffCallback)
        // Scroll-position restoration waits until the adapter has items, so a restored position is
        // not lost before the first list arrives.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        adapter.onItemClick = {
            launchDeviceSetup(it)
        }
        addDeviceTypeMenu.adapter = adapter

        // Span sizes are decided per item by SectionSpanSizeLookup, which must wrap the same
        // adapter that was attached just above.
        RecyclerViewLayouts.setupGrid(addDeviceTypeMenu, R.dimen.grid_spacing_small, R.dimen.grid_spacing_section,
            spanSizeLookup = SectionSpanSizeLookup(adapter))
        addDeviceTypeMenu.setCurrentGatewayCount(1)
        addDeviceTypeMenu.setEmptyView(emptyPlaceholder)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not collect a duplicate observer; submitList diffs each new list
        // with diffCallback.
        viewModel.devicesLiveData.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

    /**
     * The chosen type holds for the rest of the flow, which goes on at the check screen; ATTO and
     * the Taipower meter have check screens of their own and the Pellevio controller its own list
     * (AvailableDeviceSwitchMap's cases).
     */
    private fun launchDeviceSetup(item: DeviceItem) {
        // Set before navigating so the destination already finds the chosen device in the shared
        // view model.
        deviceSetupViewModel.availableDevice = item.device
        findNavController().navigate(when (item.device) {
            NDAvailableDevice.ATTO -> R.id.setupAttoCheckFragment
            NDAvailableDevice.TAIPOWER_METER -> R.id.setupTWSMCheckFragment
            NDAvailableDevice.RATOC_PELLEVIO_CONTROLLER -> R.id.pellevioDeviceFragment
            else -> R.id.deviceSetupCheckFragment
        })
    }

    /**
     * The message carries the full resource name, such as "package:id/empty", so the failing view
     * can be identified.
     */
    private fun missingViewException(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding happens only when both serviceBinding and its callback are non-null; otherwise
        // nothing is released.
        serviceBinding?.apply {
            callback?.let { binding ->
                context.unbindService(binding)
            }
        }
    }

    var serviceBinding: CustomTabsManager? = null

    override fun onResume() {
        setHomeAsUpEnabled(true)
        super.onResume()
        // Reloaded on every resume, so returning from a setup flow shows the current list.
        viewModel.loadGatewayAttrs()
        Analytics.logScreenView("view_add_new_device", this::class.java.simpleName)
    }
}
