/*
 * Runs the button callbacks of the Atto network settings dialogs, with the branch chosen by
 * `action`. It can open the FAQ link, restore the AP-mode switch from the loaded data, or confirm
 * disabling AP mode.
 */
package app.devicesettings2

import app.util.openUrl
import io.mirilin.dalretia.ui.devicesettings.network.AttoNetworkSettingFragment
import io.mirilin.dalretia.url.LinkPageURL

class AttoDialogActionHandler(private val fragment: io.mirilin.dalretia.ui.devicesettings.network.AttoNetworkSettingFragment, private val action: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(id: Any?, type: Any?, text: Any?) {
        when(action) {
            // Logs the FAQ event before opening the link, and opens nothing when the fragment has
            // no context.
            0 -> fragment.apply {
                val url = LinkPageURL.CANT_FIND_CUBE_BLE
                url.logFAQEvent()
                context?.openUrl(url.URL)
            }
            1 -> fragment.apply {
                // Missing data resets the switch to off.
                apModeSwitchItem.switchButton.isChecked =
                    getViewModel().resultLiveData.value?.data?.isApModeEnabled ?: false
            }
            2 -> fragment.apply {
                requestApModeChange(false)
            }
            else -> fragment.apply {
                // Used by the cancel button of the disable-AP-mode dialog, so the switch returns
                // to its stored state.
                apModeSwitchItem.switchButton.isChecked =
                    getViewModel().resultLiveData.value?.data?.isApModeEnabled ?: false
            }
        }
    }
}
