package lordevio

import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.ui.devicesetup.bledevice.ScanBleDeviceFragment
import io.mirilin.dalretia.url.LinkPageURL
import app.util.openUrl
import io.mirilin.product.dalretia.services.EXCEPTION_ERROR

/**
 * Dialog callback for the BLE scan screen; modes 0 to 7 pick a handler and any other mode opens
 * the forbidden device FAQ.
 */
class ScanBleDeviceDialogCallback(
  private val fragment: ScanBleDeviceFragment,
  private val mode: Int
) : Function3<Any?, Any?, Any?, Any?> {

  /**
   * All handlers ignore their arguments, but the casts still throw if the types differ.
   */
  override fun invoke(a1: Any?, a2: Any?, a3: Any?) {
    when (mode) {
      0 -> onConnectingBleExit(a1 as Int, a2 as DialogActionType, a3 as String?)
      1 -> onConnectingBleExitClick(a1 as Int, a2 as DialogActionType, a3 as String?)
      2 -> onConnectingBleExitLearnMoreClick(a1 as Int, a2 as DialogActionType, a3 as String?)
      3 -> onConnectingBleExitClose(a1 as Int, a2 as DialogActionType, a3 as String?)
      4 -> onError(a1 as Int, a2 as DialogActionType, a3 as String?)
      5 -> onScanAgain(a1 as Int, a2 as DialogActionType, a3 as String?)
      6 -> onScanAgainCancel(a1 as Int, a2 as DialogActionType, a3 as String?)
      7 -> onCancel(a1 as Int, a2 as DialogActionType, a3 as String?)
      else -> onLearnMoreClick(a1 as Int, a2 as DialogActionType, a3 as String?)
    }
  }

  private fun onConnectingBleExit(
    @Suppress("UNUSED_PARAMETER") requestCode: Int,
    @Suppress("UNUSED_PARAMETER") type: DialogActionType,
    @Suppress("UNUSED_PARAMETER") tag: String?
  ) {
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
    // With no attached context the page is not opened, though the event is still logged.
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
    // Shows error dialog 900 only if it is registered in errorDialogs; otherwise nothing happens.
    fragment.errorDialogs[EXCEPTION_ERROR]?.let { fragment.showDialog(it) }
  }

  private fun onScanAgain(
    @Suppress("UNUSED_PARAMETER") requestCode: Int,
    @Suppress("UNUSED_PARAMETER") type: DialogActionType,
    @Suppress("UNUSED_PARAMETER") tag: String?
  ) {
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

  private fun onLearnMoreClick(
    @Suppress("UNUSED_PARAMETER") requestCode: Int,
    @Suppress("UNUSED_PARAMETER") type: DialogActionType,
    @Suppress("UNUSED_PARAMETER") tag: String?
  ) {
    val linkPage = LinkPageURL.DEVICE_FORBIDDEN
    linkPage.logFAQEvent()
    // With no attached context the page is not opened, though the event is still logged.
    fragment.context?.run {
      openUrl(linkPage.URL)
    }
  }
}
