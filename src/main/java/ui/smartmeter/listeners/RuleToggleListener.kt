package ui.smartmeter.listeners

import android.view.View
import android.widget.CompoundButton
import io.mirilin.dalretia.ui.devicesettings.notification.smartmeter.SMeterRuleSettingFragment

class RuleToggleListener(
    private val fragment: SMeterRuleSettingFragment,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    /**
     * mode 0 controls the ampere field, 1 the rule switch, and any other value the watt field.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

        when (mode) {
            0 -> {
                // AMPERE rule toggle listener
                fragment.ampValue.isEnabled = isChecked
            }

            1 -> {
                // Rule switch: the settings are only shown while it is on
                fragment.viewModel.notifyEnabled = !isChecked
                fragment.settingsGroup.visibility = if (isChecked) View.VISIBLE else View.GONE
            }

            else -> {
                // WATT rule toggle listener
                fragment.wattValue.isEnabled = isChecked
            }
        }

    }
}
