/*
 * Runs the button callbacks of the Edge network settings dialogs, with the branch chosen by
 * `action`. The branches disable AP mode, reset the AP-mode switch from loaded data, or open the
 * FAQ link.
 */
package app.devicesettings2

import app.util.openUrl
import io.mirilin.dalretia.ui.devicesettings.network.EdgeNetworkSettingFragment
import io.mirilin.dalretia.url.LinkPageURL

class EdgeDialogActionHandler(private val fragment: EdgeNetworkSettingFragment, private val action: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(id: Any?, type: Any?, text: Any?) {
        when(action) {
            0 -> fragment.apply {
                // Confirms the disabling of AP mode.
                updateApMode(false)
            }
            1 -> fragment.apply {
                // Missing data resets the switch to off. The `else` branch does the same.
                apModeSwitchItem.switchButton.isChecked =
                    getViewModel().resultLiveData.value?.data?.isApModeEnabled ?: false
            }
            2 -> {
                // Logs the FAQ event first. The link is skipped when the fragment is detached and
                // has no context.
                val url = LinkPageURL.CANT_FIND_CUBE_BLE
                url.logFAQEvent()
                fragment.context?.openUrl(url.URL)
            }
            else -> fragment.apply {
                apModeSwitchItem.switchButton.isChecked =
                    getViewModel().resultLiveData.value?.data?.isApModeEnabled ?: false
            }
        }
    }
}
