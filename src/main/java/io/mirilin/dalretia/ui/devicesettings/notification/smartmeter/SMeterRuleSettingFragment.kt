/*
 * Shows an electricity notification rule as an on/off switch plus a choice between an ampere limit
 * and a watt limit, each with a value label. onViewCreated binds the views, fills them from the
 * view model's current values and attaches the toggle and picker listeners. onDataLoaded later
 * overwrites the same views from a loaded rule. The lateinit view fields are shared between the
 * two, so onViewCreated must run before onDataLoaded.
 */
package io.mirilin.dalretia.ui.devicesettings.notification.smartmeter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import devicesettings.BaseSettingFragment
import io.mirilin.dalretia.R
import io.mirilin.dalretia.databinding.FragmentSettingSmartMeterRuleBinding
import io.mirilin.product.dalretia.services.notification.model.v1.ElecRuleSelection
import io.mirilin.product.dalretia.services.notification.model.v1.NotificationRule
import ui.smartmeter.listeners.PickerSelectionClickListener
import ui.smartmeter.listeners.RuleToggleListener

@SuppressLint("SetTextI18n")
class SMeterRuleSettingFragment :
    BaseSettingFragment<NotificationRule, SMeterRuleSettingViewModel>() {
    companion object {
        /**
         * Mode passed to both amp-button listeners; the watt button passes 1 and 2 instead.
         */
        const val DEFAULT_MODE = 0
    }

    // Toggleable
    val isToggleable: Boolean = true

    // Layout
    override val layoutResId: Int = R.layout.fragment_setting_smart_meter_rule
    override val titleResId: Int = R.string.data_notification_header_e_para
    override val menuResId: Int = R.menu.menu_setting_save

    // ViewModel
    internal val viewModel: SMeterRuleSettingViewModel by viewModels()
    /**
     * Hands the base class the same viewModels()-scoped instance this fragment reads its defaults
     * from.
     */
    override fun getViewModel() = viewModel

    // UI refs
    lateinit var ampButton: AppCompatRadioButton
    lateinit var ampValue: TextView
    lateinit var wattButton: AppCompatRadioButton
    lateinit var wattValue: TextView
    private lateinit var functionSwitch: SwitchCompat
    lateinit var settingsGroup: ConstraintLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if any required view of the layout is missing
        val binding = FragmentSettingSmartMeterRuleBinding.bind(view)
        ampButton = binding.ampButton
        ampValue = binding.ampValue
        wattButton = binding.wattButton
        wattValue = binding.wattValue
        functionSwitch = binding.functionSwitch
        settingsGroup = binding.settingsGroup

        // Set default values
        functionSwitch.isChecked = !viewModel.notifyEnabled
        settingsGroup.visibility = if (viewModel.notifyEnabled) View.GONE else View.VISIBLE
        functionSwitch.setOnCheckedChangeListener(RuleToggleListener(this, 1))

        // Set default values
        ampValue.text = "${viewModel.ampere}A"
        // Each value label is enabled only while its own radio button is checked, so a selection
        // of AMPERE leaves the watt label disabled.
        ampButton.isChecked = viewModel.selection == ElecRuleSelection.AMPERE
        ampValue.isEnabled = ampButton.isChecked
        ampButton.setOnClickListener(PickerSelectionClickListener(this, DEFAULT_MODE))
        ampButton.setOnCheckedChangeListener(RuleToggleListener(this, DEFAULT_MODE))

        // Set default values
        wattButton.isChecked = viewModel.selection == ElecRuleSelection.WATT
        // Watt is formatted with 0 decimals by the helper before the W suffix, while the amp label
        // interpolates the raw value.
        wattValue.text = com.google.common.reflect.MergedHelpers.formatNumberOrDash(viewModel.watt, 0) + "W"
        wattValue.isEnabled = wattButton.isChecked
        wattButton.setOnClickListener(PickerSelectionClickListener(this, 1))
        wattButton.setOnCheckedChangeListener(RuleToggleListener(this, 2))
    }

    override fun onDataLoaded(rule: NotificationRule?) {
        // A null rule or a missing instanceElectricity changes nothing, so the view-model defaults
        // stay on screen.
        rule?.instanceElectricity?.let { instance ->
            functionSwitch.isChecked = !instance.mute
            settingsGroup.visibility = if (instance.mute) View.GONE else View.VISIBLE
            ampButton.isChecked = instance.selection == ElecRuleSelection.AMPERE
            wattButton.isChecked = instance.selection == ElecRuleSelection.WATT
            ampValue.text = "${instance.amp}A"
            wattValue.text = com.google.common.reflect.MergedHelpers.formatNumberOrDash(instance.watt, 0) + "W"
            // Set after the isChecked updates so the enabled state follows the newly loaded
            // selection.
            ampValue.isEnabled = ampButton.isChecked
            wattValue.isEnabled = wattButton.isChecked
        }
    }
}
