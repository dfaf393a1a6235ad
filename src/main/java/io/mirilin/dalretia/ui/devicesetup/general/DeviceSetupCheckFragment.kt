/*
 * Shows a checklist for the device being set up, then sends the user on to the next setup step for
 * that device type. onViewCreated fills the title, check list and two buttons from the
 * activity-scoped DeviceSetupViewModel. Once scan permission is granted, showSetupSheet queues a
 * bottom-sheet dialog on sequenceViewModel: a check sheet for CAM, a gateway chooser for every
 * other type. navigateByDeviceType picks the destination from availableDevice. Coroutines run on a
 * MainScope whose children are cancelled with the view and whose job is cancelled with the
 * fragment.
 */
package io.mirilin.dalretia.ui.devicesetup.general

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BottomSheetBinding
import app.deprecation.ActionRunnable
import app.devicesetup3.CheckItemListener
import app.activity.ItemDivider
import app.devicesetup3.ActionToGdpScanBleFragment
import app.devicesetup3.CheckFragmentObserver
import app.devicesetup3.DeviceSetupCheckFragmentBase
import app.devicesetup3.DeviceSetupClickListener
import app.devicesetup3.DeviceSetupObserver
import app.devicesetup3.SetupCheckAdapter
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.ActionDialog
import io.mirilin.dalretia.ui.devicesetup.choosegateway.ChooseGatewayBottomView
import io.mirilin.dalretia.ui.devicesetup.choosegateway.ChooseGatewayViewModel
import io.mirilin.dalretia.ui.devicesetup.gatewaysetup.CheckCubeBottomView
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import app.dialog.DismissCallback
import app.ui.nav.NavigationHelper.navigateTo
import app.ui.nav.NavigationHelper.navigate
import app.ui.nav.NavigationHelper.navigateWithPopUp
import app.util.ContextUtils.resolveText
import kotlin.coroutines.CoroutineContext

class DeviceSetupCheckFragment : DeviceSetupCheckFragmentBase(), CoroutineScope {

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomSheetBinding

    override val menuResId: Int? = null

    override val layoutResId: Int = R.layout.bottom_sheet
    /**
     * MainScope pairs a SupervisorJob with Dispatchers.Main, so the launched block runs on the UI
     * thread and one failing child does not cancel its siblings.
     */
    private val scopeContext = MainScope()
    /**
     * Because the fragment is its own CoroutineScope, a bare launch inside it uses this scope.
     */
    override val coroutineContext: CoroutineContext
        get() = scopeContext.coroutineContext

    /**
     * Activity-scoped, so the items, deviceModel, availableDevice and gatewayUuid read here are
     * shared with the other setup screens in the same activity.
     */
    val viewModel by activityViewModels<DeviceSetupViewModel>()

    /**
     * If the fragment is no longer attached, activity is null and nothing happens.
     */
    override fun onLocationDialogCancelled() {
        activity?.onBackPressed()
    }

    override fun onDestroyView() {
        // Only the children are cancelled, so the scope's job stays active and a recreated view
        // can launch again.
        scopeContext.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancelling the job itself means any launch after this point starts already cancelled and
        // never runs.
        scopeContext.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BottomSheetBinding.bind(view)

        setHomeAsUpEnabled(true)

        // The title comes from the section pair for the current destination id; with no current
        // destination the layout's own text stays.
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null) {
            binding.titleText.text = resolveText(
                view.context,
                viewModel.sectionProvider.getPairAt(currentDestination.id)
            )
        }

        val itemDivider = ItemDivider(requireContext())
        with(binding.recyclerView) {
            // The adapter is built inside a coroutine on the main scope, so the list appears after
            // onViewCreated returns rather than synchronously; pending blocks are cancelled when
            // the view is destroyed.
            launch {
                layoutManager = LinearLayoutManager(context)
                // viewModel.getItems() is read when the block runs, not when onViewCreated is
                // entered.
                adapter = SetupCheckAdapter(context, viewModel.getItems(), CheckItemListener(this@DeviceSetupCheckFragment, 22))
                addItemDecoration(itemDivider)
            }
        }

        // Enabled state is read once, here, from isNoItemFlagged.
        binding.primaryButton.isEnabled = viewModel.isNoItemFlagged
        binding.primaryButton.setOnClickListener(
            DeviceSetupClickListener(
                this,
                0
            )
        )
        // isVisible false sets GONE, so for every model but CAM the button takes no space.
        binding.secondaryButton.isVisible =
            viewModel.deviceModel == NDDeviceModel.CAM
        binding.secondaryButton.setOnClickListener(
            DeviceSetupClickListener(
                this,
                1
            )
        )
    }

    /**
     * A null macAddress becomes an empty string only for the pedal bike; the CAM branch passes it
     * through as null. A null availableDevice matches no case and falls to else.
     */
    fun navigateByDeviceType(macAddress: String?) {
        when (viewModel.availableDevice) {
            NDAvailableDevice.GDP_SOCKET -> {
                findNavController().navigate(R.id.deviceSetupSenbirdConnectIntro)
            }

            NDAvailableDevice.GDP_LED, NDAvailableDevice.GDP_AIR_PURIFIER, NDAvailableDevice.GDP_DEHUMIDIFIER -> {
                findNavController().navigate(R.id.deviceSetupGdpConnectIntro)
            }

            NDAvailableDevice.GDP_PEDAL_BIKE -> {
                findNavController().navigate(
                    R.id.deviceSetupEnterLaunchCodeFragment,
                    bundleOf(
                        "uuid" to (macAddress ?: ""),
                        "hostUuid" to viewModel.gatewayUuid,
                        "name" to getString(R.string.electric_bike)
                    )
                )
            }

            NDAvailableDevice.GDP_LOCK -> {
                findNavController().navigate(R.id.deviceSetupDeviceLock)
            }

            NDAvailableDevice.GDP_NATIONWIDE_FINDER -> {
                // Passes deviceSetupFragment as the pop-up target and no arguments.
                navigateWithPopUp(
                    findNavController(),
                    R.id.findMyDeviceBottomSheetEnableNationwide,
                    R.id.deviceSetupFragment,
                    null
                )
            }

            // All three types share the same scan action.
            NDAvailableDevice.BF05, NDAvailableDevice.CUBE, NDAvailableDevice.EDGE -> {
                navigateTo(
                    findNavController(),
                    R.id.action_deviceSetupFragment_to_deviceSetupScanFragment,
                    null
                )
            }

            NDAvailableDevice.RATOC_BTTHM -> {
                // Uses a generated directions object so the model travels as a typed argument.
                navigate(
                    findNavController(),
                    ActionToGdpScanBleFragment(
                        model = NDDeviceModel.RATOC_RS_BTTHM1
                    )
                )
            }

            // The setup types of the device list (DeviceSwitchMaps' cases), each on to its first
            // step once the gateway is chosen; CAM to naming once associated.
            NDAvailableDevice.SMART_METER -> findNavController().navigate(R.id.brouteConfigFragment)
            NDAvailableDevice.MOTION_PIXI, NDAvailableDevice.THERMO_PIXI, NDAvailableDevice.BEEP -> findNavController().navigate(R.id.scanBleDeviceFragment)
            NDAvailableDevice.CAM -> findNavController().navigate(R.id.to_deviceSetupNameFragment, bundleOf("uuid" to macAddress, "hostUuid" to viewModel.gatewayUuid))
            NDAvailableDevice.ECHONET_LITE -> findNavController().navigate(R.id.scanECNFragment)
            NDAvailableDevice.Modbus -> findNavController().navigate(R.id.modbusBrandListFragment)
            NDAvailableDevice.GENERAL_BLE -> findNavController().navigate(R.id.bleBrandListFragment)

            else -> {
                // The user stays on this screen; only a short toast is shown.
                Toast.makeText(context, "Device type unknown", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * In this file this callback is the only caller of showSetupSheet, so the sheet appears only
     * after permission is granted.
     */
    override fun onScanPermissionGranted() {
        showSetupSheet()
    }

    /**
     * Both branches do nothing when the fragment is detached; otherwise each builds a
     * BottomSheetBinding from a view, a view model and a dismiss runnable, wraps it in an
     * ActionDialog and enqueues it rather than showing it at once.
     */
    fun showSetupSheet() {
        when (viewModel.availableDevice) {
            NDAvailableDevice.CAM -> {
                if (context != null) {
                    // A fragment-scoped delegate: repeated calls get the same instance, created
                    // lazily on first access below.
                    val checkViewModel by viewModels<GeneralCheckViewModel>()
                    // The sheet view is instantiated reflectively through its (Context) constructor
                    val bottomSheetView = CheckCubeBottomView::class.java.getDeclaredConstructor(Context::class.java).newInstance(context)
                    // Clearing earlier observers first means calling showSetupSheet twice does not
                    // leave two observers each receiving checkResult.
                    checkViewModel.checkResult.removeObservers(viewLifecycleOwner)
                    checkViewModel.checkResult.observe(
                        viewLifecycleOwner,
                        DeviceSetupObserver(this, 1)
                    )
                    val sequenceViewModel = this.sequenceViewModel
                    val dialog = BottomSheetBinding(
                        bindingCreator = bottomSheetView,
                        viewModel = checkViewModel,
                        dismissCallback = ActionRunnable(21, this, null)
                    )
                    // The DismissCallback is built first and handed in through let as the dialog's
                    // second argument.
                    sequenceViewModel.enqueue(DismissCallback(this, 2).let {
                        ActionDialog(
                            dialog,
                            it
                        )
                    })
                }
            }

            else -> {
                if (context != null) {
                    val chooseGatewayViewModel by viewModels<ChooseGatewayViewModel>()
                    // The sheet view is instantiated reflectively through its (Context) constructor
                    val bottomSheetView = ChooseGatewayBottomView::class.java.getDeclaredConstructor(Context::class.java).newInstance(context)
                    // Bound to viewLifecycleOwner, so the observer is removed when the view is
                    // destroyed.
                    chooseGatewayViewModel.selectedGateway.observe(
                        viewLifecycleOwner,
                        Observer(CheckFragmentObserver(this, 0))
                    )
                    val sequenceViewModel = this.sequenceViewModel
                    val dialog = BottomSheetBinding(
                        bindingCreator = bottomSheetView,
                        viewModel = chooseGatewayViewModel,
                        dismissCallback = ActionRunnable(21, this, null)
                    )
                    sequenceViewModel.enqueue(DismissCallback(this, 2).let {
                        ActionDialog(
                            dialog,
                            it
                        )
                    })
                }
            }
        }
    }
}
