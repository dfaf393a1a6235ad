/*
 * Reacts to the toggling of one of two switches on the Atto network settings screen, chosen by
 * `mode`. Mode 0 sends a network-priority update to the device repository and shows a success or
 * failure result. Any other mode handles the AP-mode switch. Turning it off asks for confirmation
 * through `AttoDialogActionHandler` actions 2 and 3. Turning it on either opens the AP-mode
 * password screen or requests the change directly. Both paths compare the new state with the view
 * model's last loaded data first, so nothing is sent when they already match.
 */
package app.devicesettings2

import android.widget.CompoundButton
import app.click.ObserverAdapter
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesettings.network.AttoNetworkSettingFragment
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import androidx.navigation.fragment.findNavController
import app.ui.nav.NavigationHelper

/**
 * `mode` 0 binds the listener to the network-priority switch, and every other value binds it to
 * the AP-mode switch.
 */
class AttoCheckedChangeListener(private val fragment: io.mirilin.dalretia.ui.devicesettings.network.AttoNetworkSettingFragment, private val mode: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when(mode) {
            0 -> fragment.apply {
                // When no data is loaded yet, this is false, so checking the switch still sends
                // WIFI_FIRST.
                val current = getViewModel().resultLiveData.value?.data?.networkPriority == NDGateway.NetworkPriority.WIFI_FIRST
                // The listener also fires when the switch is set in code, for example when a
                // dialog handler restores it from the view model, so matching states must not send
                // another request.
                if (current != isChecked) {
                    val uuid = getViewModel().uuid
                    // A checked switch maps to WIFI_FIRST and an unchecked one maps to LTE_ONLY.
                    getViewModel().deviceRepository.updateNetworkPriority(uuid, when(isChecked) {
                            true -> NDGateway.NetworkPriority.WIFI_FIRST
                            false -> NDGateway.NetworkPriority.LTE_ONLY
                    }).observe(viewLifecycleOwner, ObserverAdapter { data ->
                        when(val status = data.value.status) {
                            // LOADING and INTERMEDIATE updates are ignored, so only the final
                            // status produces a result.
                            Status.LOADING -> {}
                            Status.INTERMEDIATE -> {}
                            Status.SUCCESS -> setResult(status, title = getString(R.string.successful))
                            Status.ERROR -> setResult(
                                status,
                                title = getString(R.string.failure),
                                message = getString(R.string.failed_to_assign_low_cost_backup_network_to_preferred)
                            )
                        }
                    })
                }
            }
            else -> fragment.apply {
                // Missing data counts as AP mode off, so checking the switch is treated as a
                // change.
                val currentMode = getViewModel().resultLiveData.value?.data?.isApModeEnabled ?: false
                val password = getViewModel().resultLiveData.value?.data?.apModePassword
                if (currentMode != isChecked) {
                    // Turning AP mode off must be confirmed before anything is sent.
                    if (!isChecked) {
                        val text = getString(R.string.disable_ap_mode_question)
                        val info = getString(R.string.if_you_disable_ap_mode_function)
                        showDialog(DialogConfig(type = NDDialog.Type.HORIZONTAL_ACTION, title = text, message = MessageText(info),
                            mainAction = StyledDialogParams(getString(R.string.ok), null).apply {
                                // OK runs handler action 2, which calls
                                // `requestApModeChange(false)`.
                                callback = AttoDialogActionHandler(fragment, 2)
                            },
                            secondaryAction = StyledDialogParams(getString(R.string.cancel), null).apply {
                                // Cancel runs handler action 3, which resets the switch to the
                                // loaded AP-mode state.
                                callback = AttoDialogActionHandler(fragment, 3)
                            }))
                    } else {
                        // With no stored password, the user is sent to the password screen instead
                        // of enabling AP mode here.
                        if (password == null) {
                            AttoToApModePasswordDirections(getViewModel().uuid).apply {
                                NavigationHelper.navigateSafely(findNavController(), this)
                            }
                        } else {
                            requestApModeChange(true)
                        }
                    }
                }
            }
        }
    }
}
