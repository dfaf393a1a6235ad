/*
 * Dialog callback for the AP mode password screen whose action is fixed by the mode given at
 * construction. Mode 0 logs a FAQ event and opens a help page, and any other mode shows the
 * socket-timeout error dialog. The three arguments are cast to Int, DialogActionType and String?
 * first, so a value of the wrong type throws ClassCastException.
 */
package apmode

import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.ui.devicesettings.apmode.APModePasswordFragment
import io.mirilin.dalretia.url.LinkPageURL
import app.util.openUrl
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_TIMEOUT_ERROR

class ApModePasswordDialogCallback(
  private val fragment: APModePasswordFragment,
  private val mode: Int
) : Function3<Any?, Any?, Any?, Any?> {

  override fun invoke(requestCode: Any?, type: Any?, tag: Any?) {
    when (mode) {
      0 -> onCant(requestCode as Int, type as DialogActionType, tag as String?)
      else -> onError(requestCode as Int, type as DialogActionType, tag as String?)
    }
  }

  private fun onCant(
    @Suppress("UNUSED_PARAMETER") requestCode: Int,
    @Suppress("UNUSED_PARAMETER") type: DialogActionType,
    @Suppress("UNUSED_PARAMETER") tag: String?
  ) {
    val linkPage = LinkPageURL.CANT_FIND_CUBE_BLE
    linkPage.logFAQEvent()
    // When the fragment has no context, the FAQ event is still logged but no URL is opened.
    fragment.context?.run {
      openUrl(linkPage.URL)
    }
  }

  private fun onError(
    @Suppress("UNUSED_PARAMETER") requestCode: Int,
    @Suppress("UNUSED_PARAMETER") type: DialogActionType,
    @Suppress("UNUSED_PARAMETER") tag: String?
  ) {
    fragment.showErrorDialog(EXCEPTION_SOCKET_TIMEOUT_ERROR)
  }
}
