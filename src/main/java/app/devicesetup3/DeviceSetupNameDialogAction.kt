/*
 * Three-argument dialog callback that ignores all its arguments and navigates away from the name
 * screen, always passing the uuid. Indices 0 and 1 go to the check screen, and any other index
 * goes to the GDP device-name screen.
 */
package app.devicesetup3

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupNameFragment

class DeviceSetupNameDialogAction(
    private val fragment: DeviceSetupNameFragment,
    private val uuid: String,
    private val index: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any {
        when(index) {
            0 -> {
                NavigationHelper.navigateFrom(
                    fragment.findNavController(),
                    R.id.deviceSetupNameFragment,
                    R.id.deviceSetupCheckFragment,
                    bundleOf("uuid" to uuid),
                )
            }
            1 -> {
                NavigationHelper.navigateFrom(
                    fragment.findNavController(),
                    R.id.deviceSetupNameFragment,
                    R.id.deviceSetupCheckFragment,
                    bundleOf("uuid" to uuid),
                )
            }
            else -> {
                NavigationHelper.navigateFrom(
                    fragment.findNavController(),
                    R.id.deviceSetupNameFragment,
                    R.id.gDPDeviceNameFragment,
                    bundleOf("uuid" to uuid),
                )
            }
        }
        // It returns Unit so the result satisfies the Any? return type of Function3.
        return Unit
    }
}
