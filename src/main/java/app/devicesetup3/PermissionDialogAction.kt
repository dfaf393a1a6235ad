/*
 * Sends permission-dialog button presses back to ScanPermissionFragment by mode. Mode 0 opens the
 * system location settings, modes 2 and 4 open the app's permission settings through ContextUtils,
 * and 1, 3 and any other value call onLocationDialogCancelled. The three dialog arguments are
 * ignored.
 */
package app.devicesetup3

import android.content.Intent
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import app.util.ContextUtils

class PermissionDialogAction(
    val fragment: ScanPermissionFragment,
    val mode: Int
): Function3<Any?, Any?, Any?, Any?> {

    override operator fun invoke(loginId: Any?, type: Any?, value: Any?) {
        when(mode) {
            0 -> {
                val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
                fragment.startActivity(intent)
            }
            1 -> {
                fragment.onLocationDialogCancelled()
            }
            2 -> {
                // Skipped when the fragment is detached and context is null.
                fragment.context?.let { ContextUtils.appPermissionSetting(it) }
            }
            3 -> {
                fragment.onLocationDialogCancelled()
            }
            4 -> {
                fragment.context?.let { ContextUtils.appPermissionSetting(it) }
            }
            else -> {
                fragment.onLocationDialogCancelled()
            }
        }
    }
}
