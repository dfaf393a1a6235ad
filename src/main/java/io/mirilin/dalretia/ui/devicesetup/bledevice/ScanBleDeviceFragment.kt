package io.mirilin.dalretia.ui.devicesetup.bledevice

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import animation.setupAnimation
import lordevio.ScanAnimationListener
import lordevio.ScanBleDeviceDialogFactory
import lordevio.ScanBleDeviceFragmentBase
import lordevio.ScanBleDeviceObserver
import lordevio.ScanResultObserver
import app.binding.ScanBleDeviceBinding
import app.util.resolveString
import app.util.resolveText
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.DialogCountdownTimer
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice
import app.devicesetup.actions.FunctionObserver

class ScanBleDeviceFragment : ScanBleDeviceFragmentBase() {

    lateinit var binding: ScanBleDeviceBinding


    // 3 → Dialog map
    val errorDialogs: Map<Int, DialogConfig> by lazy { ScanBleDeviceDialogFactory(this, 0).createErrorDialogs() }

    // 4 → ViewModels
    val deviceSetupViewModel: DeviceSetupViewModel by activityViewModels()
    val scanViewModel: ScanBleDeviceViewModel by viewModels()

    // 5 → Internal list
    val discoveredDevices = mutableListOf<Any>()

    // 6 → Observers
    val scanResultObserver =
        ScanResultObserver(this, 0)

    /**
     * Scanning, the countdown timer and any queued or showing dialog are torn down before the base
     * pause, so no scan or dialog outlives the visible fragment.
     */
    override fun onPause() {
        stopScan()
        enqueueDialog(null)
        dismissDialog()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Permissions are re-checked on every resume; a granted result leads to
        // onScanPermissionGranted, which loads the skip list before any scan runs.
        requestScanPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ScanBleDeviceBinding.bind(view)

        val context = view.context
        val sectionProvider = deviceSetupViewModel.sectionProvider

        binding.messageView.apply {
            // The non-null assertion throws if the activity view model has no section provider,
            // while the headline and subtitle below tolerate null.
            text = context.resolveText(sectionProvider!!.getPairAt(R.id.scan_ble_device_text))
        }

        binding.headerView.apply {
            headline = context.resolveString(sectionProvider?.peak)
            subtitle = context.resolveString(sectionProvider?.latest)
        }

        binding.animationView.setupAnimation()

        deviceSetupViewModel.resultLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver(2, ScanBleDeviceObserver(this, 1))
        )

        scanViewModel.observeScanResult().observe(viewLifecycleOwner, ScanResultObserver(this, 1))
    }

    // START SECTION: Ble deviceScan action

    override val layoutResId: Int? = R.layout.scan_ble_device

    override val menuResId: Int? = null

    override fun onLocationDialogCancelled() {
        activity?.onBackPressed()
    }

    override fun onScanPermissionGranted() {
        // The skip list is rebuilt each time permission is granted, so devices stored since the
        // last resume are excluded from results.
        val liveData = scanViewModel.initSkipList(deviceSetupViewModel.deviceModel)
        liveData.observe(viewLifecycleOwner, FunctionObserver(2, ScanBleDeviceObserver(this, 0)))
    }

    fun startScan() {
        // Lottie animation asset name for the selected device type
        val iconResId = when (deviceSetupViewModel.availableDevice) {
            NDAvailableDevice.MOTION_PIXI -> R.string.scan_ble_device_motion
            NDAvailableDevice.THERMO_PIXI -> R.string.scan_ble_device_thermo
            NDAvailableDevice.BEEP -> R.string.scan_ble_device_beep
            else -> R.string.scan_ble_device_thermo
        }

        val iconAnim = getString(iconResId)
        binding.animationView.apply {
            setAnimation(iconAnim)
            // The animation plays its first run plus two repeats; the attached listener reacts
            // when it ends.
            repeatCount = 2
            addAnimatorListener(ScanAnimationListener(this@ScanBleDeviceFragment, 0))
        }
        binding.animationView.playAnimation()

        // Start progress
        val progressTitle = getString(R.string.scan_ble_device_progress_title)
        binding.countdownView.let {
            it.title = progressTitle
            it.visibility = View.VISIBLE
        }
        // Any earlier timer is cancelled first so that only one countdown runs against the shared
        // view model.
        deviceSetupViewModel.setupTimer?.cancel()
        deviceSetupViewModel.setupTimer = DialogCountdownTimer(deviceSetupViewModel).start()
        // Start scanning.
        try {
            scanViewModel.startScanForModel(deviceSetupViewModel.deviceModel)
        } catch (ex: IllegalArgumentException) {
            // The view model throws for models other than MOTION, THERMO and BEEP; this screen
            // then stops everything it started and leaves.
            stopScan()
            navigateUp()
        }
    }

    fun stopScan() {
        deviceSetupViewModel.setupTimer?.cancel()
        scanViewModel.stopScan()

        binding.animationView.cancelAnimation()
        binding.countdownView.visibility = View.INVISIBLE
    }

    // END SECTION: Ble deviceScan action

    fun showErrorDialog(errorCode: Int) {
        // Codes without a prepared dialog fall back to a general error config; if that cannot be
        // built for the code, nothing is shown and only the stack trace is printed.
        val errorDialog = errorDialogs[errorCode]
        if (errorDialog == null) {
            try {
                showDialog(requireContext().createGeneralErrorConfig(errorCode))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        } else {
            showDialog(errorDialog)
        }
    }
}
