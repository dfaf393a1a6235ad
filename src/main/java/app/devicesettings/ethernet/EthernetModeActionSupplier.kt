/*
 * Turns a numeric action type into one step on the Ethernet mode screen, run when invoke is
 * called. The click listener and dialog callback in this package pass invoke as a function
 * reference to the fragment's withUnsavedChangesCheck. Types 1 to 6 write a DHCP mode into the
 * fragment's view model, and type 7 reads that mode back to send it, so a mode must be set before
 * a submit sends anything. The remaining types return label items or navigate up.
 */
package app.devicesettings.ethernet

import app.devicesetup.actions.FunctionObserver
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesettings.ethernet.EthernetModeFragment
import io.mirilin.product.dalretia.services.device.model.v1.gateway.EthernetConfig
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway

class EthernetModeActionSupplier(val fragment: EthernetModeFragment, val actionType: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        // Types come in pairs with the same effect: 1 and 4 pick DHCP, 2 and 5 ROUTER, 3 and 6
        // STATIC, and each returns Unit.
        when (actionType) {
            0 -> {
                return EthernetModeItem(
                    fragment.getString(R.string.buttonDiscard),
                    fragment.getString(R.string.buttonDiscard)
                )
            }
            1 -> {
                fragment.viewModel.setDhcpMode(NDGateway.DHCPMode.DHCP)
                return Unit
            }
            2 -> {
                fragment.viewModel.setDhcpMode(NDGateway.DHCPMode.ROUTER)
                return Unit
            }
            3 -> {
                fragment.viewModel.setDhcpMode(NDGateway.DHCPMode.STATIC)
                return Unit
            }
            4 -> {
                fragment.viewModel.setDhcpMode(NDGateway.DHCPMode.DHCP)
                return Unit
            }
            5 -> {
                fragment.viewModel.setDhcpMode(NDGateway.DHCPMode.ROUTER)
                return Unit
            }
            6 -> {
                fragment.viewModel.setDhcpMode(NDGateway.DHCPMode.STATIC)
                return Unit
            }

            7 -> {
                // Only the three known modes produce a config; any other value of dhcpMode gives
                // null, and no request is made.
                val config = when (fragment.viewModel.dhcpMode) {
                    NDGateway.DHCPMode.DHCP -> {
                        EthernetConfig(NDGateway.DHCPMode.DHCP)
                    }

                    NDGateway.DHCPMode.STATIC -> {
                        EthernetConfig(NDGateway.DHCPMode.STATIC)
                    }

                    NDGateway.DHCPMode.ROUTER -> {
                        EthernetConfig(NDGateway.DHCPMode.ROUTER)
                    }

                    else -> null
                }
                // The request carries the fragment's uuid, port type and index, and its result is
                // observed against the fragment's view lifecycle owner and handled by
                // EthernetModeHandler with action 0.
                config?.let { ethernetConfig ->
                    fragment.viewModel.updateGatewayMode(
                            fragment.args.uuid,
                            fragment.args.portType,
                            fragment.args.index,
                            ethernetConfig
                    ).observe(fragment.viewLifecycleOwner, FunctionObserver(10, EthernetModeHandler(this.fragment, 0)))
                }
                return Unit
            }


            8 -> {
                fragment.navigateUp()
                return Unit
            }

            9 -> {
                // Type 9, like type 0 and any unlisted value including negatives, returns an
                // EthernetModeItem whose two fields hold the same string; unlisted values use the
                // unsaved-changes text.
                return EthernetModeItem(
                    fragment.getString(R.string.key_save_ID),
                    fragment.getString(R.string.key_save_ID)
                )
            }

            else -> return EthernetModeItem(
                fragment.getString(R.string.key_unsaved_changes),
                fragment.getString(R.string.key_unsaved_changes)
            )
        }
    }
}
