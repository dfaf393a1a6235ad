/*
 * Dialog callback for barcode capture: case 0 opens the app permission settings when a context
 * exists, and any other case goes to the type-in screen.
 */
package app.devicesetup.actions

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.ui.devicesetup.atto.BarcodeCaptureFragment
import app.util.ContextUtils

class BarcodeCaptureAction(val fragment: BarcodeCaptureFragment, val id: Int) : (Int, DialogActionType, String?) -> Unit {

    override fun invoke(
        id: Int, @Suppress("UNUSED_PARAMETER") type: DialogActionType, input: String?
    ) {
        // this.id is the case fixed at construction; the dialog's id parameter shadows it and goes
        // unused.
        when (this.id) {
            0 -> {
                fragment.context?.let(ContextUtils::appPermissionSetting)
            }

            else -> {
                // Navigation only happens while the type-in button is shown.
                if (fragment.binding.navToTypeInButton.isVisible) {
                    fragment.findNavController().navigate(R.id.action_code_fragment_to_code_typein_fragment)
                }
            }
        }
    }
}
