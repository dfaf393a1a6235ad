/*
 * Reacts to the response of a command sent from the device entry screen, taking the branch chosen
 * by the caseId fixed at construction. A successful response shows nothing, except in case 5,
 * where a message tells the user the device must be rebooted. A failed response shows an error
 * dialog carrying the HTTP code. Case 1, case 6 and any id outside 0 to 11 instead show a notice
 * dialog when the failure is a 403 whose ndError code is 40304.
 */
package app.device.entry

import android.view.View
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.dalretia.ui.main.device.entry.showErrorDialog
import io.mirilin.dalretia.ui.main.device.entry.showNoticeDialog
import io.mirilin.product.dalretia.NDDalretiaResponse
import java.net.HttpURLConnection

// Handles a device command response and marks the triggering view as done via its tag
class DeviceEntryResponseHandler(
  val fragment: DeviceEntryFragment,
  val view: View,
  val caseId: Int
) : Function1<Any?, Any?> {

  /**
   * p1 must be an NDDalretiaResponse or the cast throws. In every case view.tag is set to true
   * once the response is handled, whether it succeeded or not.
   */
  override fun invoke(p1: Any?) {
    // Branches 0, 2 to 4 and 7 to 11 have the same body, so a change to the shared failure
    // handling must be repeated in each of them.
    when (caseId) {
      0 -> {
        val response = p1 as NDDalretiaResponse<*>
        if (response.isSuccessful.not()) showErrorDialog(fragment, response.code)
        view.tag = true
      }
      1 -> {
        val response = p1 as NDDalretiaResponse<*>
        if (response.isSuccessful.not()) {
          // Both tests must hold. A 403 with any other ndError code, or with ndError null (which
          // compares unequal to 40304), falls through: for example, a 403 with a null ndError
          // calls showErrorDialog(fragment, 403).
          if (response.code == HttpURLConnection.HTTP_FORBIDDEN && response.ndError?.code == 40304) {
            showNoticeDialog(fragment)
          } else {
            showErrorDialog(fragment, response.code)
          }
        }
        view.tag = true
      }
      2 -> {
        val response = p1 as NDDalretiaResponse<*>
        if (response.isSuccessful.not()) showErrorDialog(fragment, response.code)
        view.tag = true
      }
      3 -> {
        val response = p1 as NDDalretiaResponse<*>
        if (response.isSuccessful.not()) showErrorDialog(fragment, response.code)
        view.tag = true
      }
      4 -> {
        val response = p1 as NDDalretiaResponse<*>
        if (response.isSuccessful.not()) showErrorDialog(fragment, response.code)
        view.tag = true
      }
      5 -> {
        val response = p1 as NDDalretiaResponse<*>
        if (response.isSuccessful) {
          // This is the only branch that tells the user about a success; the dialog has a single
          // button whose label comes from btn_got_it.
          fragment.showMessageDialog(
              dialogId = -1,
              title = fragment.getString(R.string.done_successful),
              message = fragment.getString(R.string.must_reboot_device_restore),
              mainAction = StyledDialogParams(fragment.getString(R.string.btn_got_it), null)
          )
        } else {
          showErrorDialog(fragment, response.code)
        }
        view.tag = true
      }
      6 -> {
        val response = p1 as NDDalretiaResponse<*>
        if (response.isSuccessful.not()) {
          // This is the same 403/40304 rule as case 1, written as a single if-else expression.
          if (response.code == HttpURLConnection.HTTP_FORBIDDEN && response.ndError?.code == 40304)
            showNoticeDialog(fragment) else showErrorDialog(fragment, response.code)
        }
        view.tag = true
      }
      7 -> {
        val response = p1 as NDDalretiaResponse<*>
        if (response.isSuccessful.not()) showErrorDialog(fragment, response.code)
        view.tag = true
      }
      8 -> {
        val response = p1 as NDDalretiaResponse<*>
        if (response.isSuccessful.not()) showErrorDialog(fragment, response.code)
        view.tag = true
      }
      9 -> {
        val response = p1 as NDDalretiaResponse<*>
        if (response.isSuccessful.not()) showErrorDialog(fragment, response.code)
        view.tag = true
      }
      10 -> {
        val response = p1 as NDDalretiaResponse<*>
        if (response.isSuccessful.not()) showErrorDialog(fragment, response.code)
        view.tag = true
      }
      11 -> {
        val response = p1 as NDDalretiaResponse<*>
        if (response.isSuccessful.not()) showErrorDialog(fragment, response.code)
        view.tag = true
      }
      else -> {
        // Negative ids and ids above 11 land here and get the 403/40304 notice handling rather
        // than the plain error path.
        val response = p1 as NDDalretiaResponse<*>
        if (response.isSuccessful.not()) {
          if (response.code == HttpURLConnection.HTTP_FORBIDDEN && response.ndError?.code == 40304)
            showNoticeDialog(fragment) else showErrorDialog(fragment, response.code)
        }
        view.tag = true
      }
    }
  }
}
