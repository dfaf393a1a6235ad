/*
 * Acts as a dialog action callback for OtherWiFiFragment that ignores the id, action type and text
 * it receives. With kind 0 it navigates to the other-device menu, passing args.uuid under the key
 * "uuid". Any other kind hands over to handleLoadingTimeout.
 */
package app.hilt.fragments

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.ui.devicesetup.wifiscan.cloud.OtherWiFiFragment

class OtherWiFiDialogCallback(val fragment: OtherWiFiFragment, val kind: Int) :
    (Int, DialogActionType, String?) -> Unit {
    override fun invoke(p1: Int, p2: DialogActionType, p3: String?) : Unit = with(fragment) {
        when(kind) {
            0 -> {
                findNavController().navigate(R.id.navigateToOtherDeviceMenu, bundleOf("uuid" to args.uuid))
            }
            else -> {
                handleLoadingTimeout()
            }
        }
    }
}
