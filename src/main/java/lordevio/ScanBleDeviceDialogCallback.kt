/*
 * Dialog callback for the BLE device scan screen whose action is chosen by the mode passed at
 * construction. Modes 0, 1, 3 and 7 navigate up. Modes 2 and 8, and any mode outside 0 to 7, log a
 * FAQ event and open the device-forbidden help page. Mode 4 shows the stored error dialog, and
 * modes 5 and 6 restart the scan. The three arguments are first cast to their expected types, so a
 * value of the wrong type throws ClassCastException.
 */
package lordevio

import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.ui.devicesetup.bledevice.ScanBleDeviceFragment
import io.mirilin.dalretia.url.LinkPageURL
import app.util.openUrl
import io.mirilin.product.dalretia.services.EXCEPTION_ERROR

class ScanBleDeviceDialogCallback(
  private val fragment: ScanBleDeviceFragment,
  private val mode: Int
) : Function3<Any?, Any?, Any?, Any?> {

  override fun invoke(requestCode: Any?, type: Any?, tag: Any?) {
    when (mode) {
      0 -> onConnectingBleExit(requestCode as Int, type as DialogActionType, tag as String?)
      1 -> onConnectingBleExitClick(requestCode as Int, type as DialogActionType, tag as String?)
      2 -> onConnectingBleExitLearnMoreClick(requestCode as Int, type as DialogActionType, tag as String?)
      3 -> onConnectingBleExitClose(requestCode as Int, type as DialogActionType, tag as String?)
      4 -> onError(requestCode as Int, type as DialogActionType, tag as String?)
      5 -> onScanAgain(requestCode as Int, type as DialogActionType, tag as String?)
      6 -> onScanAgainCancel(requestCode as Int, type as DialogActionType, tag as String?)
      7 -> onCancel(requestCode as Int, type as DialogActionType, tag as String?)
      else -> onLearnMoreClick(requestCode as Int, type as DialogActionType, tag as String?)
    }
  }

  private fun onConnectingBleExit(
    @Suppress("UNUSED_PARAMETER") requestCode: Int,
    @Suppress("UNUSED_PARAMETER") type: DialogActionType,
    @Suppress("UNUSED_PARAMETER") tag: String?
  ) {
    // Mode 0 is the cancel callback of the 403 dialog built by ScanBleDeviceDialogFactory; mode 3
    // plays the same role for the 409 dialog.
    fragment.navigateUp()
  }

  private fun onConnectingBleExitClick(
    @Suppress("UNUSED_PARAMETER") requestCode: Int,
    @Suppress("UNUSED_PARAMETER") type: DialogActionType,
    @Suppress("UNUSED_PARAMETER") tag: String?
  ) {
    fragment.navigateUp()
  }

  private fun onConnectingBleExitLearnMoreClick(
    @Suppress("UNUSED_PARAMETER") requestCode: Int,
    @Suppress("UNUSED_PARAMETER") type: DialogActionType,
    @Suppress("UNUSED_PARAMETER") tag: String?
  ) {
    val linkPage = LinkPageURL.DEVICE_FORBIDDEN
    linkPage.logFAQEvent()
    // Without a context, the event is logged but no page opens.
    fragment.context?.run {
      openUrl(linkPage.URL)
    }
  }

  private fun onConnectingBleExitClose(
    @Suppress("UNUSED_PARAMETER") requestCode: Int,
    @Suppress("UNUSED_PARAMETER") type: DialogActionType,
    @Suppress("UNUSED_PARAMETER") tag: String?
  ) {
    fragment.navigateUp()
  }

  private fun onError(
    @Suppress("UNUSED_PARAMETER") requestCode: Int,
    @Suppress("UNUSED_PARAMETER") type: DialogActionType,
    @Suppress("UNUSED_PARAMETER") tag: String?
  ) {
    // Nothing is shown when errorDialogs holds no entry under EXCEPTION_ERROR.
    fragment.errorDialogs[EXCEPTION_ERROR]?.let { fragment.showDialog(it) }
  }

  private fun onScanAgain(
    @Suppress("UNUSED_PARAMETER") requestCode: Int,
    @Suppress("UNUSED_PARAMETER") type: DialogActionType,
    @Suppress("UNUSED_PARAMETER") tag: String?
  ) {
    // Modes 5 and 6 are the main and cancel actions of the dialog that ScanBleDeviceObserver shows
    // when the countdown ends, so the scan resumes either way.
    fragment.startScan()
  }

  private fun onScanAgainCancel(
    @Suppress("UNUSED_PARAMETER") requestCode: Int,
    @Suppress("UNUSED_PARAMETER") type: DialogActionType,
    @Suppress("UNUSED_PARAMETER") tag: String?
  ) {
    fragment.startScan()
  }

  private fun onCancel(
    @Suppress("UNUSED_PARAMETER") requestCode: Int,
    @Suppress("UNUSED_PARAMETER") type: DialogActionType,
    @Suppress("UNUSED_PARAMETER") tag: String?
  ) {
    fragment.navigateUp()
  }

  /**
   * This runs for mode 8 and for any other value outside 0 to 7. ScanBleDeviceDialogFactory uses
   * mode 8 for the 403 dialog's secondary action.
   */
  private fun onLearnMoreClick(
    @Suppress("UNUSED_PARAMETER") requestCode: Int,
    @Suppress("UNUSED_PARAMETER") type: DialogActionType,
    @Suppress("UNUSED_PARAMETER") tag: String?
  ) {
    val linkPage = LinkPageURL.DEVICE_FORBIDDEN
    linkPage.logFAQEvent()
    fragment.context?.run {
      openUrl(linkPage.URL)
    }
  }
}
