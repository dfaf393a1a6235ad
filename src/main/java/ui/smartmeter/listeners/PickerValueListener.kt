/*
 * Receives the integer chosen in a smart meter picker and writes it back to
 * SMeterRuleSettingFragment. Mode 0 stores it as the ampere value and any other mode stores it as
 * the watt value, each also updating its label.
 */
package ui.smartmeter.listeners

import io.mirilin.dalretia.ui.devicesettings.notification.smartmeter.SMeterRuleSettingFragment

class PickerValueListener(
    private val fragment: SMeterRuleSettingFragment,
    private val mode: Int
) : (Int) -> Unit {

    override fun invoke(value: Int) {
        when (mode) {
            0 -> {
                // Ampere picker value result
                fragment.viewModel.ampere = value
                // A chosen value of 30 is shown as 30A.
                fragment.ampValue.text = "${value}A"
            }

            else -> {
                // Watt picker value result
                fragment.viewModel.watt = value
                fragment.wattValue.text =
                    com.google.common.reflect.MergedHelpers.formatNumberOrDash(value, 0) + "W"
            }
        }
    }
}
