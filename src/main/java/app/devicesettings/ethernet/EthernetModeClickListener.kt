/*
 * Reacts to taps on the Ethernet mode screen, with the action fixed when the listener is built.
 * Values 0 to 5 set a DHCP mode through EthernetModeActionSupplier, behind the fragment's
 * unsaved-changes check. Any other value moves on from the chosen mode, either to the static IP
 * screen or to a confirmation dialog whose Continue button submits the mode.
 */
package app.devicesettings.ethernet

import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.ui.devicesettings.ethernet.EthernetModeFragment
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway

class EthernetModeClickListener(
        val fragment: EthernetModeFragment,
        val actionForMode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionForMode) {
            // Listener value 0 runs supplier type 4, 1 runs 5, 2 runs 3, 3 runs 1, 4 runs 2 and 5
            // runs 6, so 0 and 3 both pick DHCP, 1 and 4 ROUTER, and 2 and 5 STATIC.
            0 -> fragment.withUnsavedChangesCheck(EthernetModeActionSupplier(fragment, 4)::invoke)
            1 -> fragment.withUnsavedChangesCheck(EthernetModeActionSupplier(fragment, 5)::invoke)
            2 -> fragment.withUnsavedChangesCheck(EthernetModeActionSupplier(fragment, 3)::invoke)
            3 -> fragment.withUnsavedChangesCheck(EthernetModeActionSupplier(fragment, 1)::invoke)
            4 -> fragment.withUnsavedChangesCheck(EthernetModeActionSupplier(fragment, 2)::invoke)
            5 -> fragment.withUnsavedChangesCheck(EthernetModeActionSupplier(fragment, 6)::invoke)
            else -> {
                // STATIC is not submitted from here; instead the uuid, port type and index are
                // carried to the static IP screen.
                if (fragment.viewModel.dhcpMode == NDGateway.DHCPMode.STATIC) {
                    val navController = fragment.findNavController()
                    val direction = ActionEthernetModeFragmentToStaticIPFragment(fragment.args.uuid, fragment.args.portType, fragment.args.index)
                    NavigationHelper.navigateSafely(navController, direction)
                } else {
                    with(fragment) {
                        // Dialog id 0, with a Continue button that carries the callback and a No
                        // button that has no callback set here.
                        showMessageDialog(
                                0,
                                NDDialog.Type.HORIZONTAL_ACTION,
                                getString(R.string.ethernetModeDialogTitle),
                                getString(R.string.ethernetModeDialogBody),
                                StyledDialogParams(
                                        getString(R.string.textButtonContinue), null, null, 12
                                ).also {
                                    // Callback action 0 makes Continue run supplier type 7, which
                                    // sends the view model's current mode.
                                    it.callback = EthernetModeDialogCallback(this, 0)
                                },
                                StyledDialogParams(
                                        getString(R.string.noButton), null, null, 12
                                ),
                                null
                        )
                    }
                }
            }
        }
    }
}
