/*
 * Shows the user's gateways as a looping ViewPager2 with a page indicator and their accessory
 * devices as a grid. The lists are fed from activity-scoped view model LiveData, and the grid's
 * card size is computed from the screen width. The menu opens DeviceSetupActivity through a result
 * launcher, and that result reaches a DeviceEntryListener. Public callbacks for control, sync and
 * delete results turn responses into error, loading or message dialogs. onViewCreated must bind
 * the layout and find the accessory list before its init steps run, because each of those steps
 * reads them.
 */
package io.mirilin.dalretia.ui.main.device.entry

import android.content.Intent
import android.os.Bundle
import android.util.SizeF
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.binding.BatteryDailySolreVioBinding
import app.device.entry.DeviceEntryBackCallback
import app.device.entry.DeviceEntryBaseSheet
import app.device.entry.DeviceEntryDialogActionHandler
import app.device.entry.DeviceEntryListener
import app.device.entry.DeviceEntryResponseHandler
import app.device.entry.DeviceEntrySpanSizeLookup
import app.device.entry.DeviceEntryStateHandler
import display.DisplayMetricsUtil
import app.ui.observers.FragmentEventObserver
import app.grid.RecyclerViewLayouts
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.DeviceSetupActivity
import io.mirilin.dalretia.ui.main.MainActivityViewModel
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceEntryAdapter
import io.mirilin.dalretia.ui.main.device.entry.component.EmptyStateRecyclerView
import io.mirilin.dalretia.ui.main.device.entry.component.GatewayAdapter
import io.mirilin.dalretia.ui.main.device.settingmenu.SettingMenuViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.devicesetup.actions.FunctionObserver
import loop.AdapterMediator
import observers.ObserverDispatcher
import app.toolbar.setupToolbar
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.architecture.ui.button.AlertActionButton
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import app.ui.nav.safeNavigate
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway

/**
 * Coroutines launched from this fragment run on the main dispatcher through the MainScope
 * delegation, which togglePower's dispatch calls can use.
 */
class DeviceEntryFragment : DeviceEntryBaseSheet(), CoroutineScope by MainScope() {
    override val layoutResId = R.layout.battery_daily_power_report

    override val menuResId = R.menu.device_entry_menu

    /**
     * Both activity-scoped view models are shared with the host activity, so their data outlives
     * this fragment's view. The setting menu model is scoped to this fragment.
     */
    val mainViewModel: MainActivityViewModel by activityViewModels()
    val deviceEntryViewModel: DeviceEntryViewModel by activityViewModels()
    /**
     * Holds deviceUuid, which showDeleteGatewayDialog writes before asking the user.
     */
    val settingMenuViewModel: SettingMenuViewModel by viewModels()

    /**
     * Created once and then added or removed by setBackPressedCallbackEnabled.
     */
    private val backPressedCallback = DeviceEntryBackCallback(this)

    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BatteryDailySolreVioBinding

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created. Both menu items launch through it.
     */
    private val setupLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DeviceEntryListener(this)
    )

    /**
     * These stay null until onCreateOptionsMenu runs, so they are only used with ?.
     */
    var resetMenuItem: MenuItem? = null
    var addMenuItem: MenuItem? = null
    lateinit var accessoryRecyclerView: EmptyStateRecyclerView

    /**
     * Every time the menu is built, add starts visible and reset starts hidden.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        resetMenuItem = menu.findItem(R.id.menu_device_entry_reset)
        addMenuItem = menu.findItem(R.id.menu_device_entry_add)
        addMenuItem?.isVisible = true
        resetMenuItem?.isVisible = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view comes from the base sheet, and the toolbar included in it is set up without an
        // up arrow.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setupToolbar(view, R.id.include_toolbar, null)
        setHomeAsUpEnabled(false)
        return view
    }

    /**
     * Both items launch the same setup screen, and reset dismisses the coach first. The method
     * returns true for every item, so even an unmatched id counts as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_device_entry_add -> {
                val intent = Intent(activity, DeviceSetupActivity::class.java)
                setupLauncher.launch(intent)
            }

            R.id.menu_device_entry_reset -> {
                mainViewModel.dismissCoach()
                val intent = Intent(activity, DeviceSetupActivity::class.java)
                setupLauncher.launch(intent)
            }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is set here, before the init calls, because each of them reads it.
        binding = BatteryDailySolreVioBinding.bind(view)
        accessoryRecyclerView = view.findViewById(R.id.accessory_recycler_view)
        initViewModels()
        initViewPager()
        initSwipeRefreshListener()
        initRecyclerGroup()
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they are dropped when the view is
     * destroyed rather than when the fragment is.
     */
    private fun initViewModels() {

        mainViewModel.coachVisible
            .observe(viewLifecycleOwner, FunctionObserver(9, DeviceEntryStateHandler(this, 3)))

        mainViewModel.coachViewState.observe(viewLifecycleOwner, ObserverDispatcher(this, 28))
    }

    private fun initViewPager() {
        // With clipping turned off, neighbouring gateway pages can draw into the pager's padding.
        // The offscreen limit keeps 3 pages on each side laid out.
        binding.vpDeviceEntryWrapper.clipToPadding = false
        binding.vpDeviceEntryWrapper.clipChildren = false
        (binding.vpDeviceEntryWrapper as ViewPager2).offscreenPageLimit = 3

        deviceEntryViewModel.gatewayResult
            .observe(viewLifecycleOwner, FunctionObserver(9, DeviceEntryStateHandler(this, 4)))
    }

    private fun initSwipeRefreshListener() {
        // The refresh listener is the same listener class that receives the setup screen's result.
        val deviceEntryListener = DeviceEntryListener(this)
        (binding.srlDeviceEntry.setOnRefreshListener(deviceEntryListener));
    }

    private fun initRecyclerGroup(){

        // The adapter starts with an empty list until the dashboard details arrive.
        val gatewayAdapter = GatewayAdapter(GatewayAdapter.diffCallback)
        gatewayAdapter.updateItems(listOf())
        gatewayAdapter.listener = DeviceEntryClickListener(this)
        binding.vpDeviceEntryWrapper.adapter = gatewayAdapter
        gatewayAdapter.itemListener = DeviceEntryStateHandler(this, 5)

        // Links the looping pager with its page indicator
        AdapterMediator(
            gatewayAdapter,
            binding.vpDeviceEntryWrapper,
            binding.loopIndicator
        ).attach()

        // Gateway dashboard details from the fetch use case are pushed into gatewayAdapter.
        deviceEntryViewModel.getFetchGatewaysUseCase().dashboardDetails
            .observe(viewLifecycleOwner, FragmentEventObserver(4, this, gatewayAdapter))

        val activity = requireActivity()
        // Two card columns share the width left after both side margins and four item spacings.
        // For example, with a width of 1080, a margin of 16 and a spacing of 8, itemWidth is (1080
        // − 32 − 32) / 2 = 508.
        val screenWidth = DisplayMetricsUtil.getDisplayMetrics(activity).widthPixels
        val horizontalMargin = activity.resources.getDimension(R.dimen.device_entry_margin) * 2

        val gridSpacing = activity.resources.getDimension(R.dimen.device_entry_item_spacing) * 4
        val itemWidth = (screenWidth - horizontalMargin - gridSpacing) / 2
        // Card height follows a fixed width-to-height ratio
        val size = SizeF(itemWidth * 2, itemWidth / 0.7591f)
        // Two item spacings, so 16 in the example.
        val margin = resources.getDimension(R.dimen.device_entry_item_spacing) * 2

        val deviceEntryAdapter = DeviceEntryAdapter(size, margin)
        deviceEntryAdapter.listener = DeviceEntryClickListener(this)

        // The list's empty view is the riBatteryDailySolreVio root, which setEmptyStateVisible
        // also toggles.
        accessoryRecyclerView.setEmptyView(binding.riBatteryDailySolreVio.root)
        accessoryRecyclerView.adapter = deviceEntryAdapter

        val viewModel = deviceEntryViewModel
        // switchMap swaps in a new flattenEnhancedSensors source for each status value and drops
        // the previous source, so only the latest status drives the adapter.
        viewModel
            .statusLiveData
            .switchMap { viewModel.flattenEnhancedSensors(it) }
            .observe(viewLifecycleOwner, FragmentEventObserver(5, this, deviceEntryAdapter))

        // The span lookup reads deviceEntryAdapter to decide how many grid columns each item
        // takes.
        RecyclerViewLayouts.setupGrid(
            binding.rvDeviceEntry,
            R.dimen.device_entry_margin,
            R.dimen.device_entry_item_spacing,
            DeviceEntrySpanSizeLookup(
                deviceEntryAdapter,
            )
        )
    }

    /**
     * The callback is added without a lifecycle owner, so it stays active until it is removed
     * here.
     */
    fun setBackPressedCallbackEnabled(enabled: Boolean) {
        if(enabled) {
            requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
        }
        else {
            backPressedCallback.remove()
        }
    }

    /**
     * The empty image and text always show in the opposite state to the riBatteryDailySolreVio
     * root.
     */
    fun setEmptyStateVisible(isVisible: Boolean) {
        with(binding) {
            ivEmpty.isVisible = isVisible
            tvEmpty.isVisible = isVisible
            riBatteryDailySolreVio.root.isVisible = !isVisible
        }
    }


    /** A failed control shows its error dialog; the trigger view is released either way. */
    fun onControlResult(view: View, result: NDDalretiaResponse<*>) {
        DeviceEntryResponseHandler(this, view, 0).invoke(result)
    }

    /** As onControlResult, but a 403 with error 40304 shows the notice dialog instead. */
    fun onStgBatteryControlResult(data: DeviceInfo, view: View, result: NDDalretiaResponse<*>) {
        DeviceEntryResponseHandler(this, view, 1).invoke(result)
    }

    /** Only a failed Pellevio control shows a message. */
    fun onPellevioControlResult(result: OneShot<*>) {
        DeviceEntryStateHandler(this, 7).invoke(result)
    }

    /** The power control of the card sends the opposite of the state it shows. */
    suspend fun togglePower(view: View, data: DeviceInfo) {
        // Only these three models send a power command, and each receives the view, the device
        // data and this fragment. Any other model does nothing.
        when (data.deviceModel) {
            NDDeviceModel.AIR_CONDITIONER -> dispatchAirConControl(view, data, this)
            NDDeviceModel.BEEP -> dispatchEvbeNia(view, data, this)
            NDDeviceModel.FLOOR_HEATER -> dispatchFloorHeaterControl(view, data, this)
            else -> {}
        }
    }

    /**
     * The host gateway of an offline device was read: a failed read shows its error dialog, and
     * the device screen opens only while the gateway is online.
     */
    fun onGatewayLoaded(data: DeviceInfo, gateway: Any?) {
        // The gateway must be an NDDalretiaResponse, or this cast throws ClassCastException.
        val response = gateway as NDDalretiaResponse<*>
        if (!response.isSuccessful) {
            showErrorDialog(this, response.code)
            return
        }
        // A null body or any status other than ONLINE leaves the user on this screen without a
        // message.
        if ((response.body as NDGateway?)?.onlineStatus == NDDevice.OnlineStatus.ONLINE) {
            // The target screen receives the device uuid under the key "uuid".
            findNavController().safeNavigate(R.id.deviceEntryFragment, R.id.beepSettingActivity, bundleOf("uuid" to data.deviceUuid))
        }
    }

    /** Removes the gateway whose setting menu is open (the menu's device uuid). */
    fun deleteDevice() {
        DeviceEntryDialogActionHandler(this, 7).invoke(null, null, null)
    }

    /** Sync results of the setting menu's device sync item: only a failed sync shows a message. */
    fun notifySyncPellevioDevice(result: OneShot<*>) {
        DeviceEntryStateHandler(this, 7).invoke(result)
    }

    /** Gateway sync of the update item: loading shows progress, a failure its error dialog. */
    fun notifyPellevioUpdateState(deviceUuid: String, result: Resource<*>) {
        notifyDeviceEnableState(result)
    }

    /** Gateway sync of the enable item: loading shows progress, a failure its error dialog. */
    fun notifyDeviceEnableState(result: Resource<*>) {
        // Any status other than LOADING or ERROR hands an empty block to enqueueDialog.
        when (result.status) {
            Status.LOADING -> showLoadingDialog(0)
            Status.ERROR -> showErrorDialog(this, result.errorCode)
            else -> enqueueDialog {}
        }
    }

    /**
     * Asks before removing the gateway; the destructive button removes it through the same
     * handler as deleteDevice.
     */
    fun showDeleteGatewayDialog(uuid: String) {
        // The uuid is stored before the dialog opens, so it is already in place when the
        // destructive button runs.
        settingMenuViewModel.deviceUuid = uuid
        showMessageDialog(
            1002,
            type = NDDialog.Type.HORIZONTAL_ACTION,
            title = getString(R.string.dialog_device_ndheater_wifi_reset_title),
            message = getString(R.string.dialog_device_ndheater_wifi_reset_message),
            mainAction = StyledDialogParams(getString(R.string.setting_menu_item_label_2), AlertActionButton.ActionStyle.DESTRUCTIVE).apply {
                callback = DeviceEntryDialogActionHandler(this@DeviceEntryFragment, 7)
            },
            secondaryAction = StyledDialogParams(getString(R.string.setting_menu_item_label), null),
        )
    }
}
