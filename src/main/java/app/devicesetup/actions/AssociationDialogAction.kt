/*
 * Dialog callback that, by its fixed case number, pops back to the device setup destination (case
 * 0) or finishes the host activity; its arguments are ignored.
 */
package app.devicesetup.actions

import androidx.navigation.fragment.findNavController
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.atto.AssociationFragment

class AssociationDialogAction(val fragment: AssociationFragment, val caseId: Int) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(
        id: Any?, @Suppress("UNUSED_PARAMETER") type: Any?, input: Any?
    ): Any {
        when (caseId) {
            // Passing false keeps the device setup destination itself on the stack.
            0 -> fragment.findNavController().popBackStack(R.id.navigation_device_setup_fragment, false)
            1 -> fragment.activity?.finish()
            else -> fragment.activity?.finish()
        }
        return Unit
    }
}
