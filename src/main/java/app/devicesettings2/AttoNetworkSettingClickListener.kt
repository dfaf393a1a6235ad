/*
 * Handles clicks on an Atto network settings screen, where the int given to the constructor picks
 * the action. The retry type reloads the view model's data for the fragment's uuid and observes it
 * with ObserverDispatcher(fragment, 11). The two help types show message dialogs with a single OK
 * action. Any other value opens the AP mode password screen, but only while the AP mode switch is
 * on and its item is not busy.
 */
package app.devicesettings2

import android.view.View
import androidx.navigation.fragment.findNavController
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.ui.devicesettings.network.AttoNetworkSettingFragment
import app.ui.nav.NavigationHelper
import observers.ObserverDispatcher

internal class AttoNetworkSettingClickListener(fragment: AttoNetworkSettingFragment, type: Int) : View.OnClickListener {
    private val fragment: AttoNetworkSettingFragment
    private val type: Int
    override fun onClick(view: View) {
        when (type) {
            // The observer is tied to the view lifecycle, so LiveData removes it when the
            // fragment's view is destroyed.
            BUTTON_RETRY -> fragment.getViewModel().loadLiveData(fragment.uuid).observe(
                    fragment.getViewLifecycleOwner(), ObserverDispatcher(fragment, 11))
            HELP_STABLE_CONNECTION -> fragment.showMessageDialog(-1,
                    title = fragment.getString(R.string.network_setting_requirement_title),
                    message = fragment.getString(R.string.network_setting_stable_connection_content),
                    mainAction = StyledDialogParams(fragment.getString(R.string.btn_ok), null))
            // The AP help message is formatted with the AP mode item's current title text.
            SETUP_AP_HELP -> fragment.showMessageDialog(-1,
                    title = fragment.getString(R.string.ap_paring_mode_tip_title),
                    message = fragment.getString(
                            R.string.network_setting_start_ap_mode,
                            fragment.apModeSwitchItem.title.text),
                    mainAction = StyledDialogParams(fragment.getString(R.string.btn_ok), null))
            // any other type is the AP mode item itself
            else -> if (fragment.apModeSwitchItem.switchButton.isChecked && !fragment.apModeSwitchItem.busy) {
                // If the switch is off or the item is busy, the click does nothing. The
                // destination gets the view model's uuid, not fragment.uuid.
                val args = AttoToApModePasswordDirections(fragment.getViewModel().uuid)
                NavigationHelper.safeNavigate(fragment.findNavController(), args)
            }
        }
    }

    /**
     * These are the type values the constructor accepts. Any value not listed here falls through
     * to the AP mode branch.
     */
    companion object {
        const val BUTTON_RETRY = 0
        const val HELP_STABLE_CONNECTION = 1
        const val SETUP_AP_HELP = 2
    }

    init {
        this.fragment = fragment
        this.type = type
    }
}
