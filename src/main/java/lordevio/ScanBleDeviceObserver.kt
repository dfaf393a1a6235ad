/*
 * Observer for the BLE scan screen: mode 0 takes a device list, and any other mode takes countdown
 * ticks. A new list replaces the fragment's discovered devices and restarts the scan. A tick above
 * zero updates the countdown widget, while zero or below stops the scan and offers to scan again.
 */
package lordevio

import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.ui.widgets.CircleCountdown
import io.mirilin.dalretia.ui.devicesetup.bledevice.ScanBleDeviceFragment
import app.customtabs.OneShot
import ble.BleDevice

class ScanBleDeviceObserver(
  private val fragment: ScanBleDeviceFragment,
  private val mode: Int
) : Function1<Any?, Any?> {

  override fun invoke(a1: Any?) {
    when (mode) {
      0 -> invoke(a1 as ArrayList<BleDevice>?)
      else -> invoke(a1 as OneShot<Long>)
    }
  }

  fun invoke(devices: ArrayList<BleDevice>?) {
    fragment.discoveredDevices.clear()
    // The list must be non-null, otherwise !! throws NullPointerException after the old entries
    // have already been cleared.
    fragment.discoveredDevices.addAll(devices!!)
    fragment.startScan()
  }

  fun invoke(event: OneShot<Long>) {
    // When take() yields null, the tick is ignored.
    val millisUntilFinished = event.take() ?: return
    if (millisUntilFinished > 0) {
      (fragment.binding.countdown as CircleCountdown).millisUntilFinished = millisUntilFinished
    } else {
      fragment.stopScan()
      fragment.showMessageDialog(
        4040,
        type = NDDialog.Type.VERTICAL_ACTION,
        title = fragment.getString(R.string.dispatching_function_title_4),
        message = fragment.getString(R.string.dispatching_function_message_4),
        mainAction = StyledDialogParams(
          fragment.getString(R.string.dispatching_function_button_text), null
        ).apply {
          callback = ScanBleDeviceDialogCallback(fragment, 5)
        },
        cancelCallback = ScanBleDeviceDialogCallback(fragment, 6)
      )
    }
  }
}
