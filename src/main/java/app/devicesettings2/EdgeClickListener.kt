/*
 * Handles taps on the Edge network settings screen, with the action chosen by the `action` code.
 * The codes navigate to the network-priority screen, the WPS or Ethernet guiding pages, or the
 * AP-mode password screen. Others open USB or Ethernet port settings, query the gateway's online
 * status, or show the AP-mode disabling guide. Navigation goes through
 * `NavigationHelper.navigateSafely`, and every code uses the view model's `uuid`.
 */
package app.devicesettings2

import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesettings.network.EdgeNetworkSettingFragment
import io.mirilin.dalretia.url.GuidingPageIndex
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import observers.ObserverDispatcher

class EdgeClickListener(private val fragment: EdgeNetworkSettingFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any code not listed, including 8, opens USB port settings with index 0.
        when(action) {
            0 -> fragment.apply {
                findNavController().apply {
                    NavigationHelper.navigateSafely(this, NetworkPriorityDirections(getViewModel().uuid))
                }
            }
            1 -> fragment.openPortSettings(NDGateway.PortType.USB, 1)
            2 -> fragment.apply {
                findNavController().apply {
                    NavigationHelper.navigateSafely(this, GuidingPageDirections(GuidingPageIndex.WPS_SETTING, getViewModel().uuid))
                }
            }
            3 -> fragment.apply {
                findNavController().apply {
                    NavigationHelper.navigateSafely(this, GuidingPageDirections(GuidingPageIndex.ETHERNET_SETTING, getViewModel().uuid))
                }
            }
            4 -> fragment.apply {
                // The result is observed with the view lifecycle, so updates stop when the view is
                // destroyed. Only SUCCESS and ERROR show a result.
                val data = getViewModel().getGatewayOnlineStatus(getViewModel().uuid)
                data.observe(viewLifecycleOwner) { result ->
                    when(val status = result.status) {
                        Status.LOADING -> {}
                        Status.INTERMEDIATE -> {}
                        Status.SUCCESS -> setResult(status, title = getString(R.string.successful))
                        Status.ERROR -> setResult(
                            status,
                            title = getString(R.string.failure),
                            message = getString(R.string.something_s_wrong_network_settings_cannot_be_changed_try_again)
                        )
                    }
                }
            }
            5 -> fragment.apply {
                // The AP-mode switch's own title is put into the guide message text.
                showMessageDialog(
                    -1,
                    title = getString(R.string.ap_mode_disabling_guide),
                    message = getString(R.string.ap_mode_disabling_guide_message, apModeSwitchItem.title.text),
                    mainAction = StyledDialogParams(getString(R.string.got_it), null)
                )
            }
            6 -> {
                // The password screen opens only when AP mode is on and the switch is not busy, so
                // a tap during a pending change does nothing.
                if (fragment.apModeSwitchItem.switchButton.isChecked && !fragment.apModeSwitchItem.busy) {
                    fragment.apply {
                        findNavController().apply {
                            NavigationHelper.navigateSafely(this, EdgeToApModePasswordDirections(getViewModel().uuid))
                        }
                    }
                }
            }
            7 -> fragment.openPortSettings(NDGateway.PortType.Ethernet, 0)
            else -> fragment.openPortSettings(NDGateway.PortType.USB, 0)
        }
    }
}
