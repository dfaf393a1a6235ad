/*
 * Runs one of three dialog or navigation outcomes for BrouteConfigFragment, chosen by kind when
 * the action is invoked; its three arguments are ignored.
 */
package dalretia.brouteconfig

import app.util.ContextUtils
import io.mirilin.dalretia.ui.devicesetup.smartmetersetup.BrouteConfigFragment
import io.mirilin.dalretia.url.LinkPageURL
import io.mirilin.product.dalretia.services.EXCEPTION_ERROR

class BrouteConfigDialogAction(val fragment: BrouteConfigFragment, val kind: Int): Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(code: Any?, button: Any?, id: Any?): Any {
        // Kind 2 is what BrouteConfigObserver passes as the loading-dialog timeout callback, so it
        // lands in the else branch.
        when (kind) {
            0 -> {
                LinkPageURL.DEVICE_FORBIDDEN.logFAQEvent()
                ContextUtils.openUrl(fragment.requireContext(), LinkPageURL.DEVICE_FORBIDDEN.URL)
            }
            1 -> fragment.navigateUp()
            else -> {
                // If no dialog is registered under EXCEPTION_ERROR, nothing is shown.
                val retryConfig = fragment.dialogsByCode.value[EXCEPTION_ERROR]
                retryConfig?.let(fragment::showDialog)
            }
        }
        return Unit
    }
}
