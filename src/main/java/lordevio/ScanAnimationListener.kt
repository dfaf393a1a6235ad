/*
 * Switches a device-scan screen from its intro animation to the looping scan animation once the
 * intro ends. When the animator finishes, the listener casts its fragment to the screen class
 * chosen by screenType, loads the scan Lottie into that screen's animation view, sets it to repeat
 * without end and starts it. It then titles the countdown view after the device type held in the
 * fragment's deviceSetupViewModel. Start, cancel and repeat events are ignored, so a cancelled
 * intro does not start the scan animation.
 */
package lordevio

import android.animation.Animator
import com.airbnb.lottie.LottieDrawable
import app.devicesetup3.ScanPermissionFragment
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.bledevice.ScanBleDeviceFragment
import io.mirilin.dalretia.ui.devicesetup.general.ScanDeviceFragment
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice

class ScanAnimationListener(
  private val fragment: ScanPermissionFragment,
  private val screenType: Int
) : Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator) {}
  override fun onAnimationEnd(animation: Animator) {
    // 0: BLE device scan screen, otherwise the general device scan screen
    when (screenType) {
      0 -> {
        // screenType must match the fragment: 0 with a non-BLE fragment, or any other value with a
        // BLE fragment, fails at this cast with a ClassCastException.
        with (fragment as ScanBleDeviceFragment) {
          val lottieUrl = getString(R.string.scan_ble_lottie_file)
          binding.animationView.setAnimation(lottieUrl)
          // INFINITE makes the scan animation loop until something stops it or the view goes away.
          binding.animationView.repeatCount = LottieDrawable.INFINITE
          binding.animationView.playAnimation()
          binding.countdownView.title = (
            when (deviceSetupViewModel.availableDevice) {
              // On the BLE screen both the checkgenie and the checkGenie values get the run-test
              // title.
              NDAvailableDevice.checkgenie, NDAvailableDevice.checkGenie -> getString(R.string.runtest)
              NDAvailableDevice.levelgenie -> getString(R.string.dialog_progress_title)
              else -> getString(R.string.ble_scan_progress_title)
            }
          )
        }
      }
      else -> {
        with (fragment as ScanDeviceFragment) {
          val lottieUrl = getString(R.string.scan_ble_lottie_file)
          binding.animationView.setAnimation(lottieUrl)
          binding.animationView.repeatCount = LottieDrawable.INFINITE
          binding.animationView.playAnimation()
          binding.countdown.title = (
            when (deviceSetupViewModel.availableDevice) {
              // On the general screen only checkgenie gets its own title; checkGenie falls through
              // to the generic scan title.
              NDAvailableDevice.checkgenie -> getString(R.string.scan_device_progress_title_ndcheck_genie)
              NDAvailableDevice.levelgenie -> getString(R.string.scan_device_progress_title_level_genie)
              NDAvailableDevice.dimmerGenie -> getString(R.string.scan_device_progress_title_dimmer_genie)
              else -> getString(R.string.ble_scan_progress_title)
            }
          )
        }
      }
    }
  }

  override fun onAnimationCancel(animation: Animator) {
  }

  override fun onAnimationRepeat(animation: Animator) {
  }
}
