/*
 * Callback for the setup guide, selected by index. Index 0 navigates from the guide screen to the
 * GDP device-name screen with no arguments. Any other index logs a FAQ event and opens the help
 * page for the missing green light.
 */
package app.devicesetup3

import androidx.navigation.fragment.findNavController
import app.ui.nav.NavigationHelper
import app.util.ContextUtils.openUrl
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupGuideFragment
import io.mirilin.dalretia.url.LinkPageURL

class DeviceSetupGuideAction(
    private val fragment: DeviceSetupGuideFragment,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                NavigationHelper.navigateFrom(
                    fragment.findNavController(),
                    R.id.deviceSetupGuideFragment,
                    R.id.gDPDeviceNameFragment,
                    null,
                )
            }
            else -> {
                // Exceptions, for example from requireContext when detached, are printed and
                // swallowed.
                try {
                    val page = LinkPageURL.EDGE_NOT_GREEN_LIGHT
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
