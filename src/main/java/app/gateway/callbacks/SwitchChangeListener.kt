/*
 * Sends checked-state changes from switches on several settings screens to the matching fragment
 * or view model, chosen by kind. Kind 0 is ServicePermissionFragment, 1
 * EdgeNetworkSettingFragment, 2 CamRuleSettingFragment, 3 EcnControlErrorSettingFragment and 4
 * SetBiometricFragment. Any other kind copies the state onto a SwitchItemCellView. Some branches
 * only store the new state, while others open dialogs, navigate or reset the switch.
 */
package app.gateway.callbacks

import android.util.Log
import android.widget.CompoundButton
import androidx.navigation.fragment.findNavController
import ui.helpers.ErrorHandler
import app.biometrics.BiometricAuthCallback
import app.devicesettings2.EdgeDialogActionHandler
import app.devicesettings2.EdgeToApModePasswordDirections
import app.ui.callbacks.FragmentActionCallback
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.component.SwitchItemCellView
import io.mirilin.dalretia.ui.devicesettings.network.EdgeNetworkSettingFragment
import io.mirilin.dalretia.ui.devicesettings.notification.cam.CamRuleSettingFragment
import io.mirilin.dalretia.ui.devicesettings.notification.ecncontrolerror.EcnControlErrorSettingFragment
import io.mirilin.dalretia.ui.main.account.biometrics.SetBiometricFragment
import io.mirilin.dalretia.ui.main.account.biometrics.data.EnableStatus
import io.mirilin.dalretia.ui.main.service.detail.ServicePermissionFragment

/**
 * Target must match kind. The cast only runs when a change arrives, so a mismatched pair fails
 * then rather than when the listener is built.
 */
class SwitchChangeListener(private val target: Any, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton?, checked: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as ServicePermissionFragment
                // postValue hands the value to the main thread later, so observers do not see it
                // during this call.
                fragment.viewModel.deviceGrantedLiveData.postValue(checked)
            }
            1 -> {
                val fragment = target as EdgeNetworkSettingFragment
                // Both values come from the last loaded GatewayInfo. With no data yet, AP mode
                // counts as off and the password as null.
                val currentApModeEnabled =
                    (fragment.getViewModel().resultLiveData.value?.data as? GatewayInfo)?.isApModeEnabled
                        ?: false
                val currentApModePassword =
                    (fragment.getViewModel().resultLiveData.value?.data as? GatewayInfo)?.apModePassword
                // Nothing happens when the switch already matches the stored state, for example
                // when the stored state is enabled and checked is true.
                if (currentApModeEnabled != checked) {
                    // Turning off asks for confirmation first. EdgeDialogActionHandler kinds 0 and
                    // 1 handle the OK and Cancel choices.
                    if (!checked) {
                        fragment.showDialog(
                            DialogConfig(
                                type = NDDialog.Type.HORIZONTAL_ACTION,
                                title = fragment.getString(R.string.Edge_Network_Setting_Notify_Disabled_AP_Mode),
                                message = MessageText(fragment.getString(R.string.Edge_Network_Setting_Notify_Disabled_AP_Mode_SubTitle)),
                                mainAction = StyledDialogParams(fragment.getString(R.string.OK))
                                    .apply { callback = EdgeDialogActionHandler(fragment, 0) },
                                secondaryAction = StyledDialogParams(fragment.getString(R.string.Cancel))
                                    .apply { callback = EdgeDialogActionHandler(fragment, 1) }
                            )
                        )
                    } else {
                        // Without a stored password, enabling goes to the password screen for this
                        // gateway's uuid. With a password, AP mode is turned on at once.
                        if (currentApModePassword == null) {
                            NavigationHelper.navigate(
                                fragment.findNavController(),
                                EdgeToApModePasswordDirections(
                                    fragment.getViewModel().uuid
                                )
                            )
                        } else {
                            fragment.updateApMode(true)
                        }
                    }
                }
            }
            2 -> {
                val fragment = target as CamRuleSettingFragment
                // The state is stored inverted as mute, so checked true gives mute false.
                fragment.viewModel.apply {
                    mute = !checked
                }
            }

            3 -> {
                val fragment = target as EcnControlErrorSettingFragment
                fragment.viewModel.enabled = checked
            }

            4 -> {
                val TAG = SetBiometricFragment.TAG
                val fragment = target as SetBiometricFragment
                Log.d(TAG, "onSwitchChanged: $checked / ${fragment.viewModel.status}")
                if (checked) {
                    // Biometric sign-in needs an account email. A null or empty email shows an
                    // error dialog whose Done action goes to FragmentActionCallback kind 8, and
                    // the switch is forced back off.
                    if (fragment.viewModel.settings.account?.email.isNullOrEmpty()) {
                        fragment.showMessageDialog(
                            0,
                            type = NDDialog.Type.HORIZONTAL_ACTION,
                            title = fragment.getString(R.string.Dialog_Biometrics_Error_Create_Email_Title),
                            message = fragment.getString(R.string.Dialog_Biometrics_Error_Create_Email_Message),
                            mainAction = StyledDialogParams(fragment.getString(R.string.Done))
                                .apply { callback = FragmentActionCallback(fragment, 8) },
                            secondaryAction = StyledDialogParams(fragment.getString(R.string.intro_explore_store)),
                        )
                        fragment.switchBiometric.isChecked = false
                    } else {
                        // When an email exists, the current status decides the outcome. DISABLED
                        // shows an error and unchecks the switch, OFF starts biometric
                        // authentication, and any other status, such as ON, does nothing.
                        when (fragment.viewModel.status) {
                            EnableStatus.DISABLED -> {
                                fragment.showMessageDialog(
                                    0,
                                    title = fragment.getString(R.string.Content_Code_CameraFail_301_Title),
                                    message = fragment.getString(R.string.Content_Code_CameraFail_301_Content),
                                    mainAction = StyledDialogParams(fragment.getString(R.string.Done))
                                )
                                fragment.switchBiometric.isChecked = false
                            }
                            EnableStatus.OFF -> {
                                // The status is left unchanged here; BiometricAuthCallback
                                // receives the result.
                                ErrorHandler.authenticateWithBiometric(fragment, BiometricAuthCallback(fragment))
                            }
                            else -> {}
                        }
                    }
                } else {
                    // Unchecking only acts when the status is ON. It then sets both the view-model
                    // status and the stored preference to off.
                    if (fragment.viewModel.status == EnableStatus.ON) {
                        fragment.viewModel.apply {
                            status = EnableStatus.OFF
                            // Inside apply, getApplication resolves on the view model.
                            UserRepository.setBiometricsAuthEnabled(getApplication(), false)
                        }
                    }
                }
            }
            else -> {
                (target as SwitchItemCellView).setChecked(checked)
            }
        }
    }

}
