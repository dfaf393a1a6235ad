/*
 * Observer for the name screen. Index 0 closes the activity on any value. Any other index enables
 * or disables the next button from a Boolean value.
 */
package app.devicesetup3

import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupNameFragment

class DeviceSetupNameObserver(
    private val fragment: DeviceSetupNameFragment,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(index) {
            0 -> {
                fragment.activity?.finish()
            }
            else -> {
                // A null or non-Boolean value throws here.
                val enabled = p1 as Boolean
                val nextButton = fragment.binding.nextButton as FilledButton
                nextButton.isEnabled = enabled
            }
        }
    }
}
