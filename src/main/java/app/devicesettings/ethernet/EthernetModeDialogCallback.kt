/*
 * Handles a dialog button press for the Ethernet mode screen and ignores all three values passed
 * to invoke. Action 0 submits the chosen mode through supplier type 7, behind the unsaved-changes
 * check; any other action opens the homeToAdd destination.
 */
package app.devicesettings.ethernet

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesettings.ethernet.EthernetModeFragment

class EthernetModeDialogCallback(
        val fragment: EthernetModeFragment,
        val actionForMode: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(index: Any?, actionType: Any?, text: Any?): Any? {
        when (actionForMode) {
            0 -> {
                fragment.withUnsavedChangesCheck(
                        EthernetModeActionSupplier(
                                fragment,
                                7
                        )::invoke
                )
            }

            else -> {
                // The device uuid travels in the bundle under the key "uuid".
                val bundle = bundleOf("uuid" to fragment.args.uuid)
                fragment.findNavController().navigate(R.id.homeToAdd, bundle)
            }
        }
        return Unit
    }
}
