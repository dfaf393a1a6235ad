/*
 * Base bottom-sheet fragment that walks the user through the runtime checks needed before a scan
 * and calls onScanPermissionGranted once they pass. Below SDK level S the path is fine location
 * permission, then the location service, then Bluetooth being on. From S on it is the Bluetooth
 * scan and connect permissions, then Bluetooth. checkCameraPermission is a separate path for the
 * camera. Each refusal shows a dialog whose buttons are PermissionDialogAction callbacks that open
 * settings or call onLocationDialogCancelled, and request codes 1, 4, 5 and 3 tie the async
 * results back to their step.
 */
package app.devicesetup3

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.ui.fragment.BottomSheetDialogFragment
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

abstract class ScanPermissionFragment : BottomSheetDialogFragment() {
    val deviceModels: ArrayList<NDDeviceModel> = arrayListOf(NDDeviceModel.CUBE, NDDeviceModel.MOTION, NDDeviceModel.THERMO, NDDeviceModel.BEEP)
    /**
     * Chosen once at construction by SDK level. The result handler checks only grantResults[0], so
     * on S and later only BLUETOOTH_SCAN decides the outcome.
     */
    val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
    } else arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)

    abstract fun onScanPermissionGranted()
    abstract fun onLocationDialogCancelled()

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (3 == requestCode) { // Here we are dealing with the result of Action.REQUEST_ENABLE
            // For the Bluetooth-enable activity result, OK resumes the flow as granted, and any
            // other result leaves the screen by navigating up.
            if (Activity.RESULT_OK == resultCode) {
                onScanPermissionGranted()
                return
            }

            findNavController().navigateUp()
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (1 == requestCode) {
            // Code 1 is the location request made below S. A denial, or an empty result from an
            // interrupted request, shows the dialog that points to app settings.
            if (grantResults.isEmpty() || PackageManager.PERMISSION_GRANTED != grantResults[0]) {
                showBluetoothPermissionDenied()
                return
            }

            checkLocationEnabled()
            return
        } else if (4 == requestCode) {
            if (grantResults.isEmpty() || PackageManager.PERMISSION_GRANTED != grantResults[0]) {
                showCameraPermissionDenied()
                return
            }

            onScanPermissionGranted()
            return
        } else if (5 == requestCode) {
            if (grantResults.isEmpty() || PackageManager.PERMISSION_GRANTED != grantResults[0]) {
                showBluetoothPermissionDenied()
                return
            }

            ensureBluetoothEnabled()
            return
        }

        // Results with any other request code fall through to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun showLocationServiceDialog() {
        // Dialog id 2: Allow opens the system location settings (action 0), and Cancel calls
        // onLocationDialogCancelled (action 1).
        val title = getString(R.string.title_enable_service, getString(R.string.app_name))
        val message = getString(R.string.content_enable_service)
        val confirmText = getString(R.string.text_allow)
        val confirmParams = StyledDialogParams(confirmText, null).apply {
            callback = PermissionDialogAction(this@ScanPermissionFragment, 0)
        }
        val cancelText = getString(R.string.text_cancel)
        val cancelParams = StyledDialogParams(cancelText, null).apply {
            callback = PermissionDialogAction(this@ScanPermissionFragment, 1)
        }
        showMessageDialog(2, NDDialog.Type.HORIZONTAL_ACTION, title, message
            , confirmParams, cancelParams)
    }

    fun requestScanPermission() {
        // An already granted permission skips the request. A permission for which the system asks
        // for a rationale goes to the denied dialog, which sends the user to app settings, instead
        // of prompting again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                checkLocationEnabled()
                return
            }
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                showBluetoothPermissionDenied()
                return
            }

            requestPermissions(permissions, 1)
        } else {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
                ensureBluetoothEnabled()
                return
            }
            if (shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN)) {
                showBluetoothPermissionDenied()
                return
            }
            requestPermissions(permissions, 5)
        }

    }

    fun ensureBluetoothEnabled() {
        // Only devices with Bluetooth LE continue; on other devices the method returns without
        // calling back.
        if (requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            val adapter = (requireActivity().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            if (adapter.isEnabled) {
                onScanPermissionGranted()
            }
            else {
                // Ensures Bluetooth is available on the device and it is enabled. If not,
                // displays a dialog requesting user permission to enable Bluetooth.
                startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 3)
            }
        }
    }

    fun checkCameraPermission() {
        try {
            // Check for the camera permission before accessing the camera.  If the
            // permission is not granted yet, request permission.
            val context = this.requireContext()
            // Follows the same grant, rationale and request pattern as requestScanPermission,
            // using request code 4, whose result is handled in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                onScanPermissionGranted()
                return
            }

            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showCameraPermissionDenied()
                return
            }

            requestPermissions(arrayOf(Manifest.permission.CAMERA), 4)
        } catch(exception : IllegalArgumentException) {
            exception.printStackTrace()
        }
    }

    fun checkLocationEnabled() {
        try {
            val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Either the GPS or the network provider being on is enough; only when both are off is
            // the service dialog shown and the flow paused.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                showLocationServiceDialog()
                return
            }

            ensureBluetoothEnabled()
        } catch(exception : NullPointerException) {
            exception.printStackTrace()
        }
    }

    fun showBluetoothPermissionDenied() {
        // Dialog id 5 is shared by the location and Bluetooth permission paths. Allow opens the
        // app permission settings (action 4), and Do not allow reaches the default branch of
        // PermissionDialogAction, which calls onLocationDialogCancelled.
        val title: String = getString(R.string.title_allow_access_location, getString(R.string.app_name))
        val message: String = getString(R.string.message_access_location, getString(R.string.app_name))
        val confirmText = getString(R.string.text_allow)
        val confirmParams = StyledDialogParams(confirmText, null).apply {
            callback = PermissionDialogAction(this@ScanPermissionFragment, 4)
        }
        val cancelText = getString(R.string.text_do_not_allow)
        val cancelParams = StyledDialogParams(cancelText, null).apply {
            callback = PermissionDialogAction(this@ScanPermissionFragment, 5)
        }
        showMessageDialog(5, NDDialog.Type.HORIZONTAL_ACTION, title, message
            , confirmParams, cancelParams)
    }

    fun showCameraPermissionDenied() {
        // Dialog id 4: Allow opens the app permission settings (action 2), and Do not allow calls
        // onLocationDialogCancelled (action 3).
        val title = getString(R.string.title_allow_access_camera, getString(R.string.app_name))
        val message = getString(R.string.message_access_camera, getString(R.string.app_name))
        val confirmText = getString(R.string.text_allow)
        val confirmParams = StyledDialogParams(confirmText, null).apply {
            callback = PermissionDialogAction(this@ScanPermissionFragment, 2)
        }
        val cancelText = getString(R.string.text_do_not_allow)
        val cancelParams = StyledDialogParams(cancelText, null).apply {
            callback = PermissionDialogAction(this@ScanPermissionFragment, 3)
        }
        showMessageDialog(4, NDDialog.Type.HORIZONTAL_ACTION, title, message
            , confirmParams, cancelParams)
    }
}
