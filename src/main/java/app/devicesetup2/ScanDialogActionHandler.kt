/*
 * Maps a dialog button to a fragment action by the index fixed at construction. The invoke
 * arguments matter only for indexes 1 and 3, which pass type on as a DialogActionType.
 */
package app.devicesetup2

import app.util.openUrl
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.ui.devicesetup.ecn.ScanECNFragment
import io.mirilin.dalretia.url.LinkPageURL

class ScanDialogActionHandler(val fragment: ScanECNFragment, val index: Int) :
    Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(code: Any?, type: Any?, value: Any?) {
        when (index) {
            0, 12 -> {
                // Shows the dialog stored under key 9408, and does nothing if no dialog is stored
                // there.
                val dialog = fragment.dialogs[9408]
                dialog?.also {
                    fragment.showDialog(it)
                }
            }
            1, 3 -> {
                fragment.onDialogAction(type as DialogActionType)
            }
            5, 8, 14, 15 -> {
                fragment.startScan()
            }
            7, 10, 11, 13, 16 -> {
                fragment.navigateUp()
            }
            17 -> {
                // The FAQ event is logged before the link opens; a fragment without a context
                // skips only the link.
                LinkPageURL.CUBE_NOT_GREEN_LIGHT.logFAQEvent()
                fragment.context?.openUrl(LinkPageURL.CUBE_NOT_GREEN_LIGHT.URL)
            }
            2, 4 -> {
                fragment.navigateUp()
            }
            6 -> {
                LinkPageURL.DEVICE_FORBIDDEN.logFAQEvent()
                fragment.context?.openUrl(LinkPageURL.DEVICE_FORBIDDEN.URL)
            }
            9 -> {
                // Index 9 opens the same page as index 6 but logs no event.
                fragment.context?.openUrl(LinkPageURL.DEVICE_FORBIDDEN.URL)
            }
            else -> {
                fragment.navigateUp()
            }
        }
    }
}
