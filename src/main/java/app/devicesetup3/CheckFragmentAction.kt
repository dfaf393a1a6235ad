/*
 * A no-argument callback whose behaviour is set by the index given at construction. Index 0 starts
 * the check step, index 1 goes to the device-name screen, and any other index opens a help page.
 * For index 0 with a NEW device, scan permission is requested if the view model's model is in the
 * fragment's model list; otherwise the setup sheet is shown. Any other device type loads the
 * gateway list first, and CheckFragmentObserver makes the same choice once the list arrives.
 */
package app.devicesetup3

import androidx.navigation.fragment.findNavController
import app.util.ContextUtils.openUrl
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupCheckFragment
import io.mirilin.dalretia.url.LinkPageURL
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice

class CheckFragmentAction(
    private val fragment: DeviceSetupCheckFragment,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when(index) {
            0 -> {
                when (fragment.viewModel.availableDevice) {
                    NDAvailableDevice.NEW -> {
                        if (fragment.viewModel.deviceModel in fragment.deviceModels) {
                            fragment.requestScanPermission()
                        } else {
                            fragment.showSetupSheet()
                        }
                    }
                    else -> {
                        // The observer is tied to the view lifecycle, so it stops receiving values
                        // once the fragment's view is destroyed.
                        fragment.viewModel.getGatewayList().observe(
                            fragment.viewLifecycleOwner,
                            CheckFragmentObserver(fragment, 1),
                        )
                    }
                }
            }

            1 -> {
                fragment.findNavController().navigate(R.id.action_lordeVioCheckFragment_to_gdpDeviceNameFragment)
            }

            else -> {
                // Failures such as requireContext on a detached fragment, or a failure to open the
                // URL, are printed instead of thrown, so the click never crashes.
                try {
                    val page = LinkPageURL.CANT_SEE_CUBE_BLUE_LIGHT
                    page.logFAQEvent()
                    openUrl(
                        fragment.requireContext(),
                        page.URL,
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
