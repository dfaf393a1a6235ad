/*
 * Handles the reply to a device request made from DarfonDetailFragment. If the NDDalretiaResponse
 * failed, socket and IO error codes go to ErrorHandler's confirm dialog. Any other failure code
 * opens a technical-issue dialog that names the device. Whatever the outcome, busyView's tag is
 * then set to true. Both branches of variant currently run the same steps.
 */
package app.dashboard.device

import android.view.View
import io.mirilin.product.dalretia.services.EXCEPTION_IO_ERROR
import io.mirilin.product.dalretia.services.EXCEPTION_SOCKET_ERROR
import ui.helpers.ErrorHandler
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.DarfonDetailFragment
import io.mirilin.product.dalretia.NDDalretiaResponse
import java.util.Locale

/**
 * Implementing Function1 lets an instance be passed wherever a one-argument callback returning
 * Any? is expected.
 */
class DarfonResponseCallback(
    val fragment: DarfonDetailFragment,
    val deviceName: String,
    val busyView: View,
    val variant: Int,
) : Function1<Any?, Any?> {
    override fun invoke(resp: Any?): Any {
        when (variant) {
            0 -> {
                // resp must be an NDDalretiaResponse; any other type throws ClassCastException.
                val response = resp as NDDalretiaResponse<*>
                if (!response.isSuccessful) {
                    // The response code picks the kind of dialog and, in the other case, also
                    // serves as the dialog id.
                    when (response.code) {
                        EXCEPTION_SOCKET_ERROR, EXCEPTION_IO_ERROR -> ErrorHandler.showConfirmDialog(fragment, response.code)
                        else -> fragment.showMessageDialog(
                            dialogId = response.code,
                            title = fragment.getString(R.string.tech_issue),
                            message = String.format(
                                Locale.getDefault(),
                                fragment.getString(R.string.failed_to_restart_ps),
                                deviceName
                            ),
                            mainAction = StyledDialogParams(
                                fragment.getString(R.string.ok),
                                null
                            )
                        )
                    }
                }
                // This line is reached after success and failure alike, so the tag ends up true in
                // every case where the cast succeeds.
                busyView.tag = true
            }
            else -> {
                // This branch covers every variant other than 0 and repeats the checks of branch
                // 0.
                val response = resp as NDDalretiaResponse<*>
                if (!response.isSuccessful) {
                    when (response.code) {
                        EXCEPTION_SOCKET_ERROR, EXCEPTION_IO_ERROR -> ErrorHandler.showConfirmDialog(fragment, response.code)
                        else -> fragment.showMessageDialog(
                            dialogId = response.code,
                            title = fragment.getString(R.string.tech_issue),
                            message = String.format(
                                Locale.getDefault(),
                                fragment.getString(R.string.failed_to_restart_ps),
                                deviceName
                            ),
                            mainAction = StyledDialogParams(
                                fragment.getString(R.string.ok),
                                null
                            )
                        )
                    }
                }
                busyView.tag = true
            }
        }
        // Returns Unit only to satisfy the Function1 signature.
        return Unit
    }

}
