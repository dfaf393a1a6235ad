/*
 * Click handler for the setup-finish screen. Index 0 routes according to the view model's
 * available device type. Any other index opens the help page for finding the MAC address.
 */
package app.devicesetup3

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.ui.nav.NavigationHelper
import app.util.ContextUtils.openUrl
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupFinishFragment
import io.mirilin.dalretia.url.LinkPageURL
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice

class DeviceSetupFinishClickListener(
    private val fragment: DeviceSetupFinishFragment,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                when (fragment.deviceSetupViewModel.availableDevice) {
                    NDAvailableDevice.NEW -> {
                        // If a uuid argument exists, the app goes to the naming screen with that
                        // uuid, and the return skips the fallback. The all-devices fallback runs
                        // only when the arguments or the uuid are null.
                        fragment.arguments?.getString("uuid")?.let { uuid ->
                            fragment
                                .findNavController()
                                .navigate(
                                    R.id.action_EGSetupFinishFragment_to_deviceSetupNameFragment,
                                    bundleOf("uuid" to uuid),
                                )
                            return
                        } ?: NavigationHelper.navigateTo(
                            fragment.findNavController(),
                            R.id.allDeviceFragment,
                            null,
                        )
                    }
                    NDAvailableDevice.ADP_BACKUP, NDAvailableDevice.CAM, NDAvailableDevice.CAM_BACKUP -> {
                        with(fragment.deviceSetupViewModel) {
                            // gatewayUuid must already be set for these device types, because the
                            // non-null assertion throws if it is null. The gateway refresh is
                            // requested before leaving for the device list.
                            deviceRepository.refreshGateway(gatewayUuid!!)
                        }
                        NavigationHelper.navigateTo(
                            fragment.findNavController(),
                            R.id.allDeviceFragment,
                            null,
                        )
                    }
                    NDAvailableDevice.DYNAMIC -> {
                        // DYNAMIC closes the hosting activity instead of navigating; if the
                        // fragment has no activity, nothing happens.
                        fragment.activity?.finish()
                    }
                    else -> {
                        NavigationHelper.navigateTo(
                            fragment.findNavController(),
                            R.id.allDeviceFragment,
                            null,
                        )
                    }
                }
            }
            else -> {
                // If the fragment is detached and context is null, the click does nothing.
                fragment.context?.let {
                    openUrl(
                        it,
                        LinkPageURL.FIND_RACTOR_MAC_ADDRESS.URL,
                    )
                }
            }
        }
    }
}
