/*
 * Shows and edits the four threshold notifications of a thermo device: temperature above and
 * below, and humidity above and below. onViewCreated binds the four switch cells and gives each
 * its own ThermoSwitchClickListener. onDataLoaded fills each cell's value text and checked state
 * from a NotificationRule. saveSettings writes the checked states back to ruleViewModel as mute
 * flags. When system notifications are off, the permission check opens a dialog whose two buttons
 * are handled by ThermoDialogActionHandler.
 */
package io.mirilin.dalretia.ui.devicesettings.notification.thermo

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import devicesettings.BaseSettingFragment
import thermo.notification.handlers.ThermoDialogActionHandler
import thermo.notification.handlers.ThermoSwitchClickListener
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.databinding.ThermoNtSettingBinding
import io.mirilin.dalretia.ui.component.SwitchItemCellView
import io.mirilin.product.dalretia.services.notification.model.v1.NotificationRule
import io.mirilin.product.dalretia.services.notification.model.v1.humidityGTRule
import io.mirilin.product.dalretia.services.notification.model.v1.humidityLTRule
import io.mirilin.product.dalretia.services.notification.model.v1.temperatureGTRule
import io.mirilin.product.dalretia.services.notification.model.v1.temperatureLTRule
import kotlin.math.roundToInt
import util.TemperatureUtil

class ThermoNtSettingFragment : BaseSettingFragment<NotificationRule, ThermoRuleSettingViewModel>() {


    /**
     * These are assigned only in onViewCreated, so reading one before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var humidAboveSwitch: SwitchItemCellView
    lateinit var humidBelowSwitch: SwitchItemCellView
    lateinit var temperatureAboveSwitch: SwitchItemCellView
    lateinit var temperatureBelowSwitch: SwitchItemCellView

    /**
     * This is scoped to this fragment, and getViewModel hands the same instance to the base class.
     */
    internal val ruleViewModel: ThermoRuleSettingViewModel by viewModels()

    override fun getViewModel() = ruleViewModel

    
    override val layoutResId: Int
        get() = R.layout.thermo_nt_setting


    override val menuResId: Int
        get() = R.menu.base_setting_menu

    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Request code 2 runs the permission check again, so the dialog comes back if
            // notifications are still off.
            2 -> {
                requestNotificationPermission()
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
    companion object {
        const val NO_FLAGS = 0
    }

    
    val pickerViewModel: ThermoPickerViewModel by viewModels()

    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThermoNtSettingBinding.bind(view).apply {
            temperatureAboveSwitch = temperatureAbove
            temperatureBelowSwitch = temperatureBelow
            humidAboveSwitch = humidAbove
            humidBelowSwitch = humidBelow
        }
        
        // Each switch's listener gets a different integer argument, and the pairing is not in
        // layout order: temperature above 0, temperature below 2, humidity above 3, humidity below
        // 1.
        temperatureAboveSwitch.setOnClickListener(ThermoSwitchClickListener(this, 0))
        temperatureBelowSwitch.setOnClickListener(ThermoSwitchClickListener(this, 2))
        humidAboveSwitch.setOnClickListener(ThermoSwitchClickListener(this, 3))
        humidBelowSwitch.setOnClickListener(ThermoSwitchClickListener(this, 1))
    }
    /**
     * This returns false without any check, so the fragment never asks to skip saving.
     */
    override fun shouldSkipSave(): Boolean {
        return false
    }

    // An unchecked switch is stored as a muted rule.
    override fun saveSettings(): Boolean {
        // A checked switch saves mute as false, so a checked temperature-above switch saves
        // temperatureHighMute as false.
        ruleViewModel.temperatureHighMute = !temperatureAboveSwitch.switchButton.isChecked
        ruleViewModel.temperatureLowMute = !temperatureBelowSwitch.switchButton.isChecked
        ruleViewModel.humidityHighMute = !humidAboveSwitch.switchButton.isChecked
        ruleViewModel.humidityLowMute = !humidBelowSwitch.switchButton.isChecked
        return true
    }

    
    override fun requestNotificationPermission() {
        // Notifications are checked through the app's NotificationManagerCompat, and only the
        // enabled case falls through to the base class.
        if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            showMessageDialog(dialogId = 1, type = NDDialog.Type.HORIZONTAL_ACTION,
                title = getString(R.string.dialog_title_notification_perm_warning),
                message = getString(R.string.dialog_msg_notification_perm_warning),
                mainAction = StyledDialogParams(getString(R.string.action_turn_on_notification), null).apply {
                    // The main button's handler gets 1 and the cancel button's handler gets 0,
                    // both for dialog id 1.
                    callback = ThermoDialogActionHandler(this@ThermoNtSettingFragment, 1)
                },
                secondaryAction = StyledDialogParams(getString(R.string.nd_btn_cancel), null).apply {
                    callback = ThermoDialogActionHandler(this@ThermoNtSettingFragment, 0)
                })
        } else {
            super.requestNotificationPermission()
        }
    }

    /**
     * A null rule, or a rule missing one of the four sub-rules, leaves the matching switch
     * untouched. An unmuted sub-rule shows as checked, the reverse of saveSettings.
     */
    override fun onDataLoaded(rule: NotificationRule?) {
        rule?.temperatureGTRule()?.also {
            // The threshold is formatted in the view model's current temperature scale, not in any
            // scale stored in the rule.
            temperatureAboveSwitch.value = (it.GT?.let { temp ->
                TemperatureUtil.formatTemperature(temp, ruleViewModel.temperatureScale)
            }.toString())
            temperatureAboveSwitch.setChecked(!it.mute)
        }
        rule?.temperatureLTRule()?.also {
            temperatureBelowSwitch.value = (it.LT?.let { temp ->
                TemperatureUtil.formatTemperature(
                    temp, ruleViewModel.temperatureScale
                )
            }.toString())
            temperatureBelowSwitch.setChecked(!it.mute)
        }
        rule?.humidityGTRule()?.also {
            // The humidity threshold is rounded to a whole percent, so 45.6 shows as "46%".
            humidAboveSwitch.value = ("${it.GT?.roundToInt()}%")
            humidAboveSwitch.setChecked(!it.mute)
        }
        rule?.humidityLTRule()?.also {
            humidBelowSwitch.value = ("${it.LT?.roundToInt()}%")
            humidBelowSwitch.setChecked(!it.mute)
        }
    }


}
