/*
 * Scans codes with the device camera during device setup and turns a valid meter code into an
 * association step. onResume checks the camera permission, startCameraSource builds a detector
 * whose tracker factory holds this fragment as its screen, and onResume then starts the preview on
 * the resulting source; onPause stops it. Trackers report each code to onBarcodeDetected, which
 * parses it through parseTaipowerMeterConfig and hands the result to associateTWSM on the main
 * thread. associateDevice chooses the next screen from the view model's device model. A denied
 * permission can skip straight to the location step.
 */
package io.mirilin.dalretia.ui.devicesetup.atto

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.AccountEntryBinding
import camera.CameraSource
import camera.FrameProcessor
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import app.devicesetup.actions.BarcodeCaptureFragmentArgs
import app.devicesetup.actions.BarcodeCaptureHiltBase
import io.mirilin.dalretia.DalretiaApplication
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.ui.devicesetup.barcode.camera.GraphicOverlay
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.taipower.NDTaipowerMeterAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import app.location.nav.SetLocationFragmentArgs
import app.devicesetup3.DeviceSetupNameFragmentArgs
import app.util.resolveString
import app.util.ContextUtils
import app.util4.BaseUseCase
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlin.text.Regex

class BarcodeCaptureFragment : BarcodeCaptureHiltBase() {
    /**
     * Replaced by each startCameraSource call and handed to the preview in onResume; set back to
     * null when the preview fails to start.
     */
    private var cameraSource: CameraSource? = null
    lateinit var binding: AccountEntryBinding
    private lateinit var mGraphicOverlay: GraphicOverlay
    private val cameraLock = ReentrantLock()
    /**
     * Lets only one code lead to association; it is cleared in onResume, but only when a camera
     * source exists.
     */
    private var barcodeDetected = false
    private val args: BarcodeCaptureFragmentArgs by navArgs()

    override val menuResId: Int? = null
    override val layoutResId: Int? = R.layout.fragment_barcode_capture

    override fun onResume() {
        super.onResume()
        try {
            when {
                // When granted, a fresh source is built now. When the system suggests an
                // explanation, the settings dialog is shown. Otherwise the permission is
                // requested, and the answer arrives in onRequestPermissionsResult.
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED -> {
                    startCameraSource(this)
                }
                shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> {
                    showCameraPermissionDialog()
                }
                else -> {
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), RC_HANDLE_CAMERA_PERM)
                }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        // A source exists only once startCameraSource has run, in this call or an earlier one;
        // without it the preview is not started.
        val source = cameraSource
        if (source != null) {
            try {
                barcodeDetected = false
                binding.cameraPreview.run {
                    graphicOverlay = mGraphicOverlay
                    val viewfinder = binding.viewfinderView
                    viewfinderView = viewfinder
                    viewfinder.setCameraSource(source)
                    cameraSource = source
                    startRequested = true
                    start()
                }
            } catch (e: IOException) {
                // Release the camera source when the preview cannot be started
                synchronized(source.cameraLock) {
                    source.stop()
                    source.frameProcessor.detector.release()
                    source.frameProcessor.detector = null
                }
                cameraSource = null
            }
        }
    }

    override fun onPause() {
        // Stops the source held by the preview, not the field; the detector is released only when
        // startCameraSource replaces the source or the preview fails to start.
        binding.cameraPreview.cameraSource?.stop()
        super.onPause()
    }

    override fun onDestroyView() {
        // Shows the action bar again, since onViewCreated hid it.
        super.onDestroyView()
        (activity as? AppCompatActivity)?.supportActionBar?.show()
    }

    override fun associateDevice(uuid: String, name: String) {
        // Only ATTO and TAIPOWER_METER move on; any other model leaves the user on this screen. An
        // ATTO goes to the location step with the label paired with setupLocationFragment, or an
        // empty label when the fragment has no context.
        when (deviceSetupViewModel.deviceModel) {
            NDDeviceModel.ATTO -> {
                findNavController().navigate(
                    R.id.action_barcodeCaptureFragment_to_nextSetupLocationFragment,
                    SetLocationFragmentArgs(
                        uuid = uuid,
                        name = name,
                        steps = context?.resolveString(
                            deviceSetupViewModel.sectionProvider.getPairAt(
                                R.id.setupLocationFragment
                            )
                        ) ?: ""
                    ).toBundle()
                )
            }
            // The meter screen gets the scanned uuid, the gateway uuid from the view model and a
            // fixed meter label; the name argument is not used.
            NDDeviceModel.TAIPOWER_METER -> {
                findNavController().navigate(
                    R.id.action_barcodeCaptureFragment_to_deviceSetupNameFragment,
                    DeviceSetupNameFragmentArgs(
                        uuid,
                        deviceSetupViewModel.gatewayUuid,
                        getString(R.string.text_electricity_meter)
                    ).toBundle()
                )
            }
            else -> {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        // The binding and overlay must be set here before the title, the buttons or onResume's
        // camera code use them.
        view.apply {
            AccountEntryBinding.bind(this).also {
                binding = it
                mGraphicOverlay = findViewById(R.id.viewfinderOverlay)
            }
        }
        // The title is the label the section provider pairs with this destination's id; nothing is
        // set when there is no current destination.
        findNavController().currentDestination?.apply {
            binding.deviceName.text = view.context.resolveString(
                deviceSetupViewModel.sectionProvider.getPairAt(id)
            )
        }

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.submitButton.run {
            // The skip button appears only when the navigation arguments ask for it; its
            // visibility later decides whether a denied permission skips ahead.
            visibility = if (args.showButton) View.VISIBLE else View.GONE
            setOnClickListener {
                findNavController().navigate(R.id.nextSetupLocationFragment)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        val resultsNotEmpty = grantResults.isNotEmpty()
        // Only the camera request is handled here. A missing or denied first result skips to the
        // location step only when the skip button is shown; otherwise the screen stays without a
        // camera.
        if (requestCode != RC_HANDLE_CAMERA_PERM) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else if (!resultsNotEmpty || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (binding.submitButton.isVisible) {
                findNavController().navigate(R.id.nextSetupLocationFragment)
            }
        } else {
            // Builds the source only; the preview itself is started from onResume.
            startCameraSource(this)
        }
    }

    companion object {
        private const val RC_HANDLE_CAMERA_PERM = 1

        fun startCameraSource(fragment: BarcodeCaptureFragment) {
            // Stops and releases any earlier source under its lock, so only one detector feeds the
            // overlay.
            fragment.cameraSource?.let { previous ->
                synchronized(previous.cameraLock) {
                    previous.stop()
                    previous.frameProcessor.detector?.release()
                    previous.frameProcessor.detector = null
                }
            }
            val appContext = DalretiaApplication.appContext
            val detector = BarcodeDetector.Builder(appContext).build()
            // The factory's trackers draw on this fragment's overlay and report codes back to it
            // as the screen.
            val trackerFactory = BarcodeTrackerFactory().apply {
                graphicOverlay = fragment.mGraphicOverlay
                screen = fragment
            }
            val processor = MultiProcessor.Builder(trackerFactory).build()
            // Swap in the new processor, removing the graphics of the previous processor's trackers
            detector.setProcessor(processor)
            // Asks for a 1600x1024 preview at 15 fps with continuous autofocus and no flash.
            fragment.cameraSource = CameraSource().apply {
                context = appContext
                requestedPreviewWidth = 1600
                requestedPreviewHeight = 1024
                requestedFps = 15.0f
                focusMode = "continuous-picture"
                flashMode = null
                frameProcessor = FrameProcessor(this, detector)
            }
        }

        /**
         * Missing keys become empty strings and so fail the checks below.
         */
        fun parseTaipowerMeterConfig(config: Map<String, String?>): NDTaipowerMeterAssociationConfig? {
            val vendorId = config["SM_Brand"] ?: ""
            val number = config["SM_ID"] ?: ""
            val encryptKey = config["GUK_H"] ?: ""
            val authKey = config["AK_H"] ?: ""

            // Accepts only a two-letter brand, an eight-digit ID and two 32-hex-digit keys. For
            // example, SM_Brand AB with SM_ID 12345678 gives the meter id AB12345678, and both
            // keys pass through as given. Any mismatch returns null.
            return if (vendorId.matches(Regex("^[A-Za-z]{2}$")) &&
                number.matches(Regex("^[0-9]{8}$")) &&
                encryptKey.matches(Regex("^[A-Fa-f\\d]{32}$")) &&
                authKey.matches(Regex("^[A-Fa-f\\d]{32}$"))
            ) {
                NDTaipowerMeterAssociationConfig("$vendorId$number", encryptKey, authKey)
            } else {
                null
            }
        }
    }

    /**
     * A code the tracker found (on the detector's thread): the first Taipower meter code (its
     * key=value pairs) since the last resume is associated on the main thread; other codes are passed by.
     */
    fun onBarcodeDetected(barcode: Barcode) {
        // Any exception while parsing the raw value is treated as not a meter code.
        val config = runCatching { parseTaipowerMeterConfig(BaseUseCase.parseQueryParams(barcode.rawValue)) }.getOrNull()
        // The flag is set before posting, so codes that arrive while the UI work is still queued
        // are dropped.
        if (config == null || barcodeDetected) return
        barcodeDetected = true
        // Nothing is posted if the fragment is no longer attached to an activity.
        activity?.runOnUiThread { associateTWSM(config) }
    }

    @Suppress("SpellCheckingInspection")
    fun showCameraPermissionDialog() {
        showMessageDialog(
            titleRes = R.string.text_require_camera_permission,
            type = NDDialog.Type.HORIZONTAL_ACTION,
            message = getString(R.string.text_require_camera_permission)
                .format(getString(R.string.app_name)),
            subMessage = getString(R.string.text_camera_use_at_login)
                .format(getString(R.string.app_name)),
            mainAction = StyledDialogParams(getString(R.string.btn_setting), null).apply {
                // Opens the app's permission settings. The block given to startForEachResult
                // rechecks the permission: it builds a camera source if the permission is granted
                // and otherwise skips to the location step.
                callback = { _, _, _ ->
                    startForEachResult {
                        if (ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.CAMERA
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            startCameraSource(this@BarcodeCaptureFragment)
                        } else {
                            findNavController().navigate(R.id.nextSetupLocationFragment)
                        }
                    }
                    ContextUtils.appPermissionSetting(requireContext())
                }
            },
            subAction = StyledDialogParams(getString(R.string.btn_cancel), null).apply {
                // Cancelling skips scanning and goes straight to the location step.
                callback = { _, _, _ -> findNavController().navigate(R.id.nextSetupLocationFragment) }
            }
        )
    }
}
