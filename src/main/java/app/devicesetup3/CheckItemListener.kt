package app.devicesetup3

import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupCheckFragment

/**
 * Told by the setup check list whether every item is ticked; the check screen's next button is
 * enabled only then. kind is the case the fragment passes (22: the setup check list).
 */
class CheckItemListener(private val fragment: DeviceSetupCheckFragment, private val kind: Int) : ResultListener {

    override fun onResult(result: Boolean) {
        fragment.binding.primaryButton.isEnabled = result
    }
}
