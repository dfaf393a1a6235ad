/*
 * Shows and edits the motion notification rule: a switch that is on when the rule is not muted,
 * labelled with a sensitivity level. The base class loads the rule into onDataLoaded and saves
 * through saveSettings, which copies the switch state into the view model. The switch is assigned
 * in onViewCreated, so both of those methods rely on that having run first. If the app's
 * notifications are turned off, a dialog offers the system settings page, and returning from it
 * runs the check again.
 */
package io.mirilin.dalretia.ui.devicesettings.notification.motion

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ScrollView
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import app.click.ViewClickHandler
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.ui.component.SwitchItemCellView
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.notification.model.v1.NotificationRule
import devicesettings.BaseSettingFragment

class MotionNtSettingFragment : BaseSettingFragment<NotificationRule, MotionRuleSettingViewModel>() {
    /**
     * Fragment-scoped view model returned by getViewModel; saveSettings writes the muted flag into
     * it.
     */
    val motionRuleViewModel by viewModels<MotionRuleSettingViewModel>()
    val sensitivityPickerViewModel by viewModels<SensitivityPickerViewModel>()

    /**
     * Reading this before onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var motionSensitivitySwitch: SwitchItemCellView

    companion object {
        const val INITIAL_INDEX = 0
    }

    override val menuResId: Int? = R.menu.menu_setting_save

    override val layoutResId: Int? get() = R.layout.fragment_setting_notification_event

    init {
        // The save icon starts disabled, till the rule has loaded (onDataLoaded).
        isMenuIconEnabled = false
    }

    override fun getViewModel(): MotionRuleSettingViewModel = motionRuleViewModel

    override fun saveSettings(): Boolean {
        // Muted is stored as the inverse of the switch state, mirroring how onDataLoaded sets the
        // switch from the rule's mute flag.
        motionRuleViewModel.muted = !motionSensitivitySwitch.switchButton.isChecked
        // Returns true whatever the switch state, after updating the flag.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fails fast with the view's resource name if the layout lacks the switch, instead of
        // failing later at the first use of the lateinit field.
        val sensitivitySwitch = ViewBindings.findChildViewById<SwitchItemCellView>(view, R.id.sensitivity_switch)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.sensitivity_switch)),
            )
        // The layout root must be a ScrollView
        view as ScrollView
        motionSensitivitySwitch = sensitivitySwitch

        motionSensitivitySwitch.setOnClickListener(ViewClickHandler(this, 26))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Code 2 is the one passed to startActivityForResult below, so returning from the
            // system notification page re-runs the permission check; other codes go to the base
            // class.
            2 -> checkNotificationPermission()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun checkNotificationPermission() {
        // Only a disabled state shows the dialog; when notifications are on, the base class check
        // runs instead.
        if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            showMessageDialog(
                dialogId = 1,
                type = NDDialog.Type.HORIZONTAL_ACTION,
                title = getString(R.string.network_error_dialog_notification_disabled_text),
                message = getString(R.string.network_error_dialog_go_settings_text),
                mainAction = StyledDialogParams(getString(R.string.setting_menu_item_label_3), null).apply {
                    callback = { _, it, _ ->
                        when (it) {
                            DialogActionType.MAIN -> {
                                // Opens this app's own notification settings page by passing its
                                // package name.
                                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                                    putExtra(
                                        Settings.EXTRA_APP_PACKAGE,
                                        requireContext().packageName,
                                    )
                                }
                                startActivityForResult(intent, 2)
                            }
                            else -> {}
                        }
                    }
                },
                secondaryAction = StyledDialogParams(getString(R.string.all_common_cancel), null).apply {
                    // Cancel takes no further action here.
                    callback = { _, _, _ ->
                    }
                },
            )
        } else {
            super.checkNotificationPermission()
        }
    }

    override fun onDataLoaded(rule: NotificationRule?) {
        // Called before the null check, so it runs even when there is no rule.
        updateState(true)
        // A missing rule or a rule without motion data clears the label, unchecks the switch and
        // returns before any sensitivity mapping.
        val motionRule = rule?.motion ?: run {
            motionSensitivitySwitch.value = ""
            motionSensitivitySwitch.setChecked(false)
            return
        }

        // Maps ten levels onto five labels in pairs. For example, 7 gives VALUE8_WEAK_TO_MEDIUM,
        // while any value outside 1 to 10, such as 0, gets the same VALUE_MEDIUM as 5 or 6.
        val sensitivity = when (motionRule.sensitivity) {
            1, 2 -> {
                Sensitivity.VALUE_STRONG
            }
            3, 4 -> {
                Sensitivity.VALUE_MEDIUM_TO_STRONG
            }
            5, 6 -> {
                Sensitivity.VALUE_MEDIUM
            }
            7, 8 -> {
                Sensitivity.VALUE8_WEAK_TO_MEDIUM
            }
            9, 10 -> {
                Sensitivity.VALUE9_WEAK
            }
            else -> {
                Sensitivity.VALUE_MEDIUM
            }
        }

        motionSensitivitySwitch.value = getString(sensitivity.titleResId)
        // The switch shows the inverse of mute, matching what saveSettings writes back.
        motionSensitivitySwitch.setChecked(!motionRule.mute)
    }
}
