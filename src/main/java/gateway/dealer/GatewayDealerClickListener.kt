/*
 * Click listener for the gateway dealer screen whose kind picks the behavior. Kind 0 navigates to
 * setup finish with the stored pairing code. Any other kind submits the typed dealer code for the
 * gateway uuid taken from the arguments.
 */
package gateway.dealer

import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.nav.NavigationHelper
import app.util2.TextInputUtils
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.ui.devicesetup.dealer.GatewayDealerFragment

class GatewayDealerClickListener(val fragment: GatewayDealerFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(kind) {
            0 -> {
                val controller = fragment.findNavController()
                // A null pairing code becomes an empty device name.
                val deviceName = fragment.deviceSetupViewModel.pairingCode ?: ""
                NavigationHelper.navigateSafely(controller, ActionToDeviceSetupFinish(deviceName))
            }
            else -> {
                // Throws NullPointerException if the click arrives after the binding has been
                // cleared.
                val binding = fragment.binding!!
                val dealerCode = TextInputUtils.getText(binding.content as TextInput)
                fragment.dealerSettingViewModel.updateDealer(fragment.args.uuid, dealerCode)
            }
        }
    }
}
