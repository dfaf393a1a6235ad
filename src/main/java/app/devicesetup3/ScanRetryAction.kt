/*
 * Dialog callback that ignores its three arguments and navigates the scan fragment up when
 * invoked.
 */
package app.devicesetup3

import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.ui.devicesetup.general.ScanDeviceFragment

class ScanRetryAction(
    val fragment: ScanDeviceFragment
): Function3<Any?, Any?, Any?, Any?> {

    override operator fun invoke(loginId: Any?, type: Any?, value: Any?) {
        fragment.navigateUp()
    }
}
