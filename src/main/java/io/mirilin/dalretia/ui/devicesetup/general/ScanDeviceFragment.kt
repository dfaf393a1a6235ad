/*
 * Runs the BLE gateway scan step of device setup. onCreate may take a "uuid" argument, storing it
 * in the activity-scoped setup view model and hiding the status text. Each onResume requests scan
 * permission. When permission is granted, the scan starts at once, or after getGateway emits if a
 * gateway uuid is known. Starting sets the countdown timer, the searching animation and a scan
 * filtered by the gateway model mapped from the chosen device. onPause stops all three and clears
 * dialogs, and any emission of resultLiveData pops back past the choose-device destination.
 */
package io.mirilin.dalretia.ui.devicesetup.general

import app.analytics.Analytics
import animation.animatePressScaleEffect
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import lordevio.ScanAnimationListener
import app.binding.ScanBleDeviceBinding
import app.devicesetup3.HiltFragment
import app.devicesetup3.ScanRetryAction
import app.devicesetup3.ScanDeviceCallback
import app.devicesetup3.ScanDeviceDialogFactory
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogCountdownTimer
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.devicesetup.choosedevice.ChooseDeviceViewModel
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice
import io.mirilin.product.libraryshared.gateway.ble.data.BleGatewayInfo
import io.mirilin.product.libraryshared.gateway.ble.viewmodel.BleGatewayScanViewModel
import app.util.ContextUtils

class ScanDeviceFragment : HiltFragment() {

    override val layoutResId: Int = R.layout.scan_ble_device

    override val menuResId: Int? = null

    @Suppress("UNCHECKED_CAST")
    val errorConfigs by lazy { ScanDeviceDialogFactory(this, 1).invoke() as Map<Int, DialogConfig> }

    val deviceSetupViewModel: DeviceSetupViewModel by activityViewModels()
    val bleScanViewModel: BleGatewayScanViewModel by viewModels()
    val chooseDeviceViewModel: ChooseDeviceViewModel by viewModels()

    /**
     * Refilled on every scan-list emission, so it never mixes results from two emissions.
     */
    val scannedGateways = ArrayList<Any>()

    /**
     * Set to false only when onCreate finds a "uuid" argument. onCreate runs before onViewCreated,
     * so the flag is already settled when the status text is chosen.
     */
    var isFirstEntry: Boolean = true
    /**
     * Reset to false each time a scan starts.
     */
    var isScanRetryPending = false
    lateinit var binding: ScanBleDeviceBinding
    private var scanAnimationListener: ScanAnimationListener? = null

    /**
     * Any device other than these three maps to null, and that null is passed unchanged to
     * setTargetGatewayModel.
     */
    val deviceToGatewayModel = mapOf(
        NDAvailableDevice.CUBE to BleGatewayInfo.BleGatewayModel.CubeJ,
        NDAvailableDevice.ATTO to BleGatewayInfo.BleGatewayModel.Atto,
        NDAvailableDevice.EDGE to BleGatewayInfo.BleGatewayModel.Edge
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Storing the uuid in the activity-scoped view model makes it visible to
        // onScanPermissionGranted and to later setup screens.
        arguments?.getString("uuid")?.let { uuid ->
            deviceSetupViewModel.gatewayUuid = uuid
            isFirstEntry = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ScanBleDeviceBinding.bind(view)
        setHomeAsUpEnabled(true)
        val header = view.findViewById<MainHeader>(R.id.header)
        header.headline = ContextUtils.resolveString(view.context, deviceSetupViewModel.sectionProvider.peak)
        header.subtitle = ContextUtils.resolveString(view.context, deviceSetupViewModel.sectionProvider.latest)
        binding.animationView.animatePressScaleEffect()

        if (isFirstEntry) {
            // With no current destination, the status text keeps whatever the layout gave it.
            findNavController().currentDestination?.let { currentDestination ->
                binding.statusText.text = ContextUtils.resolveText(
                    view.context,
                    deviceSetupViewModel.sectionProvider.getPairAt(currentDestination.id)
                )
            }
        } else {
            binding.statusText.visibility = View.GONE
        }

        // popBackStack with inclusive true removes choosedevice too, along with this fragment
        // above it.
        deviceSetupViewModel.resultLiveData.observe(viewLifecycleOwner) {
            findNavController().popBackStack(R.id.choosedevice, true)
        }
        // Keeps a copy of only the latest scan result. A null list leaves it empty.
        // ScanDeviceCallback's scan-result case takes the first new gateway on to the choose-device
        // sheet (nothing handed the scan results to it).
        bleScanViewModel.gatewayListLiveData.observe(viewLifecycleOwner) { gateways ->
            scannedGateways.clear()
            gateways?.let { scannedGateways.addAll(it.peekContent()) }
            ScanDeviceCallback(this, 0).invoke(gateways)
        }
    }

    override fun onResume() {
        super.onResume()

        // Called on every resume, matching onPause, which stops the scan each time the fragment
        // leaves the foreground.
        requestScanPermission()

        Analytics.logScreenView(
            "view_${deviceSetupViewModel.deviceModel.raw}_setup_device_scanning",
            "ScanDeviceFragment"
        )
    }

    override fun onPause() {
        stopCountdownAndScan()

        // Passing null to both dialog slots clears them, so no queued or pending dialog carries
        // over while paused.
        enqueueDialog(null)
        setPendingDialog(null)

        super.onPause()
    }

    /**
     * Cancelling the location dialog leaves this screen, because scanning cannot go ahead.
     */
    override fun onLocationDialogCancelled() {
        activity?.onBackPressed()
    }

    override fun onScanPermissionGranted() {
        val gatewayUuid = deviceSetupViewModel.gatewayUuid
        if (gatewayUuid == null) {
            startCountdownAndScan()
        } else {
            // The gateway value is ignored, and every emission restarts the countdown and scan.
            deviceSetupViewModel.getGateway(gatewayUuid).observe(viewLifecycleOwner) {
                startCountdownAndScan()
            }
        }
    }

    /**
     * Show countdown and scan BT
     */
    fun startCountdownAndScan() {
        // The old timer is cancelled before being replaced, so two timers never run for the same
        // setup.
        deviceSetupViewModel.setupTimer?.cancel()
        deviceSetupViewModel.setupTimer = DialogCountdownTimer(deviceSetupViewModel).start()
        binding.countdown.title = getString(R.string.device_setting_available_device_countdown)

        // Any device other than CUBE and ATTO, EDGE included, uses the default searching
        // animation.
        val lottieJson = when (deviceSetupViewModel.availableDevice) {
            NDAvailableDevice.CUBE -> R.string.cybertron_searching
            NDAvailableDevice.ATTO -> R.string.atto_searching
            else -> R.string.default_searching
        }

        binding.animationView.setAnimation(getString(lottieJson))
        binding.animationView.repeatCount = 2
        // The previous listener is removed first, so repeated starts do not stack listeners on the
        // same view.
        scanAnimationListener?.let { binding.animationView.removeAnimatorListener(it) }
        scanAnimationListener = ScanAnimationListener(this, 1).also { binding.animationView.addAnimatorListener(it) }
        binding.animationView.playAnimation()

        binding.countdown.title = getString(R.string.device_setting_available_device_countdown)
        binding.countdown.visibility = View.VISIBLE

        isScanRetryPending = false
        // Example: an ATTO device sets the Atto model as the scan target.
        bleScanViewModel.setTargetGatewayModel(deviceToGatewayModel[deviceSetupViewModel.availableDevice])
        bleScanViewModel.startScanning()
    }

    fun openScanTarget(gatewayUuid: String?, scanTargetUuid: String) {
        // A null gatewayUuid keeps whatever uuid is already stored.
        gatewayUuid?.let { uuid -> deviceSetupViewModel.gatewayUuid = uuid }
        val bundle = bundleOf(
            "scan_target_uuid" to scanTargetUuid
        )
        findNavController().navigate(R.id.action_scandeviceFragment_to_syncgatewayFragment, bundle)
    }

    /**
     * Stop countdown and scan
     */
    fun stopCountdownAndScan() {
        deviceSetupViewModel.setupTimer?.cancel()
        binding.animationView.cancelAnimation()
        // INVISIBLE rather than GONE keeps the countdown's layout space, so the rest of the screen
        // does not shift.
        binding.countdown.visibility = View.INVISIBLE
        bleScanViewModel.stopScanning()
    }

    fun showError(errorCode: Int) {
        // Codes in errorConfigs get their fixed dialog. Any other code gets a general error dialog
        // whose main and secondary dismiss both run the same ScanRetryAction.
        showDialog(
            errorConfigs[errorCode]
                ?: ScanRetryAction(this).let { retryAction ->
                    requireContext().createGeneralErrorConfig(
                        errorCode = errorCode,
                        mainDismissCallback = retryAction,
                        secondaryDismissCallback = retryAction
                    )
                }
        )
    }
}
