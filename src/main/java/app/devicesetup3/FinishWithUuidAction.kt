/*
 * Dialog callback that hands the given uuid back to the hosting activity and closes it. In either
 * mode it sets RESULT_OK with a "uuid" extra and then finishes, ignoring its three arguments.
 */
package app.devicesetup3

import android.app.Activity
import android.content.Intent
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.ui.devicesetup.general.ScanDeviceFragment

class FinishWithUuidAction(
    val fragment: ScanDeviceFragment,
    val uuid: String,
    val mode: Int = 0
): Function3<Any?, Any?, Any?, Any?> {

    override operator fun invoke(loginId: Any?, type: Any?, value: Any?) {
        when(mode) {
            0 -> {
                // The result is set before finish so the caller receives it; when the fragment has
                // no activity, both calls are skipped.
                fragment.activity?.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("uuid", uuid)
                })
                fragment.activity?.finish()
            }
            else -> {
                fragment.activity?.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("uuid", uuid)
                })

                fragment.activity?.finish()
            }
        }
    }

}
