/*
 * Builds the dialog setup for the BLE scan screen or navigates up, depending on the mode given at
 * construction. Mode 0 returns a map from request code to DialogConfig for two codes, each wired
 * to ScanBleDeviceDialogCallback instances. Any other mode calls fragment.navigateUp and returns
 * Unit.
 */
package lordevio

import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.ui.devicesetup.bledevice.ScanBleDeviceFragment

class ScanBleDeviceDialogFactory(
  private val fragment: ScanBleDeviceFragment,
  private val mode: Int
) : Function0<Any?> {

  override fun invoke(): Any {
    return when (mode) {
      0 -> createErrorDialogs()
      else -> navigateUp()
    }
  }

  fun createErrorDialogs(): Map<Int, DialogConfig> {
    // Both entries share the title, message and button texts, and each uses the same code as its
    // map key and config id. Their callbacks differ only in mode, and each pair of modes (7 and 1,
    // 8 and 2, 0 and 3) runs the same action, so either code leads to navigating up or opening the
    // help page.
    return mapOf(
      403 to DialogConfig(
        403,
        type = NDDialog.Type.VERTICAL_ACTION,
        title = fragment.getString(R.string.dispatching_function_title_3),
        message = MessageText(fragment.getString(R.string.dispatching_function_message_3)),
        mainAction = StyledDialogParams(
          fragment.getString(R.string.dispatching_function_button_text), null
        ).apply {
          callback = ScanBleDeviceDialogCallback(fragment, 7)
        },
        secondaryAction = StyledDialogParams(
          fragment.getString(R.string.dispatching_function_right_button_text_2), null
        ).apply {
          callback = ScanBleDeviceDialogCallback(fragment, 8)
        },
        cancelCallback = ScanBleDeviceDialogCallback(fragment, 0)
      ),
      409 to DialogConfig(
        409,
        type = NDDialog.Type.VERTICAL_ACTION,
        title = fragment.getString(R.string.dispatching_function_title_3),
        message = MessageText(fragment.getString(R.string.dispatching_function_message_3)),
        mainAction = StyledDialogParams(
          fragment.getString(R.string.dispatching_function_button_text), null
        ).apply {
          callback = ScanBleDeviceDialogCallback(fragment, 1)
        },
        secondaryAction = StyledDialogParams(
          fragment.getString(R.string.dispatching_function_right_button_text_2), null
        ).apply {
          callback = ScanBleDeviceDialogCallback(fragment, 2)
        },
        cancelCallback = ScanBleDeviceDialogCallback(fragment, 3)
      )
    )
  }

  fun navigateUp() {
    fragment.navigateUp()
  }
}
