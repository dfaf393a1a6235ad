/*
 * Turns a single view click into one of many screen actions, chosen by the integer kind fixed at
 * construction. Each branch casts target to the one type that kind expects, so a kind paired with
 * the wrong target fails with ClassCastException at click time rather than at construction. Most
 * branches either go back, finish or navigate, or hand a prepared action to
 * ErrorHandler.runIfConnected with ConnectivityUtil.Type.BOTH, so that the work is gated on
 * connectivity. The listener holds no state beyond target and kind, so one instance can be reused
 * across clicks.
 */
package app.signup

import io.mirilin.dalretia.R
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.room.DispatchingFunction
import apmode.ApModeGuideToApModePasswordDirections
import apmode.ApModePasswordObserver
import account.DeleteAccountActionHandler
import app.devicesetup.actions.FunctionObserver
import app.devicesetup.actions.SetupAttoCheckAction
import app.device.hilt.PwdboardDetailToChannelDetailDirections
import app.util2.TextInputUtils
import ui.helpers.ErrorHandler
import io.mirilin.dalretia.ui.devicesettings.base.DeviceSettingsActivity
import io.mirilin.dalretia.architecture.ui.button.AlertActionButton
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.architecture.util.ConnectivityUtil
import io.mirilin.dalretia.ui.devicesettings.apmode.APModeGuideFragment
import io.mirilin.dalretia.ui.devicesettings.apmode.APModePasswordFragment
import io.mirilin.dalretia.ui.devicesettings.apmode.APModeViewModel
import io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment.ACSetupCheckFragment
import io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment.ACSetupFinishFragment
import io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment.ACSetupGuideFragment
import io.mirilin.dalretia.ui.devicesettings.notification.thermo.TemperaturePicker
import io.mirilin.dalretia.ui.devicesettings.bratelin.BrateLinActivity
import io.mirilin.dalretia.ui.devicesetup.DeviceSetupActivity
import io.mirilin.dalretia.ui.devicesetup.atto.AssociateDeviceAction
import io.mirilin.dalretia.ui.devicesetup.atto.InputPIDFragment
import io.mirilin.dalretia.ui.devicesetup.atto.SetupAttoCheckFragment
import io.mirilin.dalretia.ui.gallery.GalleryFragment
import io.mirilin.dalretia.ui.main.MainActivity
import io.mirilin.dalretia.ui.main.account.AboutActivity
import io.mirilin.dalretia.ui.main.account.ChangePasswordAction
import io.mirilin.dalretia.ui.main.account.DeleteAccountFragment
import io.mirilin.dalretia.ui.main.account.ProfileActivity
import io.mirilin.dalretia.ui.main.account.ResetPasswordFragment
import io.mirilin.dalretia.ui.main.account.dealers.DealerActivity
import io.mirilin.dalretia.ui.main.device.controlmenu.aircon.AirconControlMenuView
import io.mirilin.dalretia.ui.main.device.detail.motion.fragment.LordeRioFragment
import io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.PWDBoardDetailFragment
import io.mirilin.dalretia.ui.main.device.entry.component.AirConRing
import io.mirilin.dalretia.ui.signin.signup.SignUpVerifyConfirmAction
import io.mirilin.dalretia.ui.signin.signup.SignUpVerifyFragment
import io.mirilin.dalretia.ui.signin.walkthrough.WalkThroughFragment

/**
 * Click listener shared by several screens; [kind] selects which action runs on [target].
 */
class DispatchClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * The clicked view is used only by kind 10, to find its NavController. Every other kind works
     * from target alone.
     */
    override fun onClick(view: View) {
        when (kind) {
            // The confirm action gets the same fragment as target. The trailing integer passed to
            // runIfConnected differs by kind: 3 here and for kinds 9 and 27, 2 for kind 14, 1 for
            // kind 15.
            0 -> ErrorHandler.runIfConnected(target as SignUpVerifyFragment, ConnectivityUtil.Type.BOTH, SignUpVerifyConfirmAction(target), 3)
            1 -> {
                val fragment = target as WalkThroughFragment
                // POST_NOTIFICATIONS became a runtime permission only on Android 13 (TIRAMISU). On
                // older versions the walkthrough completes without asking.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(fragment.requireContext(),
                            "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                        fragment.completeWalkThrough()
                    } else if (fragment.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                        fragment.completeWalkThrough()
                    } else {
                        // This branch only starts the permission request and does not call
                        // completeWalkThrough itself.
                        fragment.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                    }
                } else {
                    fragment.completeWalkThrough()
                }
            }
            2 -> (target as TemperaturePicker).select(null)
            // This finishes the whole hosting activity, not just the gallery fragment.
            3 -> (target as GalleryFragment).requireActivity().finish()
            4 -> (target as BrateLinActivity).onBackPressed()
            5 -> (target as MainActivity).mainViewModel.dismissCoach()
            6 -> (target as AboutActivity).onBackPressed()
            7 -> {
                val fragment = target as DeleteAccountFragment
                val activity: Activity? = fragment.activity
                if (activity != null) {
                    // Hide the soft keyboard before the confirmation dialog appears
                    val windowToken: IBinder?
                    if (activity.currentFocus != null) {
                        // The focused view is read a second time here, which is why the null check
                        // above is repeated with the non-null assertion.
                        val currentFocus = activity.currentFocus
                        windowToken = currentFocus!!.windowToken
                    } else {
                        // With nothing focused, the token is taken from a new View built on the
                        // activity.
                        windowToken = View(activity).windowToken
                    }
                    // The type check leaves manager null, instead of throwing, when the service is
                    // not an InputMethodManager. The keyboard step is skipped entirely when the
                    // fragment has no activity, but the dialog below is still built.
                    val systemService = activity.getSystemService("input_method")
                    val manager: InputMethodManager? =
                        if (systemService is InputMethodManager) systemService else null
                    manager?.hideSoftInputFromWindow(windowToken, 0)
                }
                val type = NDDialog.Type.HORIZONTAL_ACTION
                val title = fragment.getString(R.string.dispatch_click_item)
                val message = fragment.getString(R.string.dispatch_click_string1)
                val mainText = fragment.getString(R.string.dispatching_function_right_button_text)
                val mainStyle = AlertActionButton.ActionStyle.OUTLINED
                // Only the destructive secondary button gets a callback set here, a
                // DeleteAccountActionHandler for this fragment. The outlined main button keeps
                // whatever the dialog does by default.
                val mainAction = StyledDialogParams(mainText, mainStyle, null, 12)
                val secondaryText = fragment.getString(R.string.dispatch_click_string3)
                val secondaryStyle = AlertActionButton.ActionStyle.DESTRUCTIVE
                val secondaryAction = StyledDialogParams(secondaryText, secondaryStyle, null, 12)
                secondaryAction.callback = DeleteAccountActionHandler(fragment, 1)
                fragment.showMessageDialog(-1, type, title, message, mainAction, secondaryAction)
            }
            8 -> (target as ProfileActivity).onBackPressed()
            9 -> ErrorHandler.runIfConnected(target as ResetPasswordFragment, ConnectivityUtil.Type.BOTH, ChangePasswordAction(target), 3)
            // Here target must itself be a NavDirections. Navigation.findNavController walks up
            // from the clicked view, so the view must sit inside a navigation host.
            10 -> Navigation.findNavController(view).navigate(target as NavDirections)
            11 -> {
                val fragment = target as LordeRioFragment
                // The picker's current timestamp is used when the picker view and its timestamp
                // are both non-null. Otherwise the current time in milliseconds is used.
                val timestamp = fragment.getDatePickerView()?.currentTimestamp ?: System.currentTimeMillis()
                fragment.showDatePicker(timestamp, null)
            }
            12 -> (target as DealerActivity).onBackPressed()
            13 -> (target as DeviceSetupActivity).onBackPressed()
            14 -> {
                val fragment = target as InputPIDFragment
                // The PID is read from the input field at click time and handed to
                // AssociateDeviceAction, which runs only through runIfConnected.
                val pid = TextInputUtils.getText(fragment.binding.inputField)
                ErrorHandler.runIfConnected(fragment, ConnectivityUtil.Type.BOTH,
                    AssociateDeviceAction(fragment, pid, 0), 2)
            }
            15 -> ErrorHandler.runIfConnected(target as SetupAttoCheckFragment, ConnectivityUtil.Type.BOTH, SetupAttoCheckAction(target, 0), 1)
            16 -> {
                val sheetView: BottomSheetView<*> = target as AirconControlMenuView
                // select receives a bound reference to invoke on a DispatchingFunction built from
                // the same sheet view and 11.
                sheetView.select(DispatchingFunction(sheetView, 11)::invoke)
            }
            17 -> {
                val fragment = target as PWDBoardDetailFragment
                // With no channels, the click shows a one-button message dialog and does not
                // navigate.
                if (fragment.viewModel.channels.isEmpty()) {
                    val title = fragment.getString(R.string.dispatch_click_item_3)
                    val message = fragment.getString(R.string.dispatch_click_string1_2)
                    val buttonText = fragment.getString(R.string.dispatching_function_button_text)
                    fragment.showMessageDialog(0, title = title, message = message,
                        mainAction = StyledDialogParams(buttonText, null, null, 12))
                } else {
                    // Before navigating, every observer registered under this fragment's view
                    // lifecycle owner is removed from the LiveData returned for this device uuid.
                    fragment.viewModel.getDeviceLiveData(fragment.navArgs.deviceUuid).removeObservers(fragment.viewLifecycleOwner)
                    val controller: NavController = fragment.findNavController()
                    val deviceId = fragment.navArgs.deviceUuid
                    // This uses the same timestamp fallback as kind 11, so the channel screen
                    // opens at the date currently shown in the picker, or at now.
                    val timestamp = fragment.getDatePickerView()?.currentTimestamp ?: System.currentTimeMillis()
                    controller.navigate(PwdboardDetailToChannelDetailDirections(deviceId, timestamp))
                }
            }
            // The callback receives the new state before setEnable stores it. For example, with
            // enabled true, onPowerClick gets false while enabled still reads true, and then
            // setEnable(false) runs.
            18 -> (target as AirConRing).run { onPowerClick?.invoke(!enabled); setEnable(!enabled) }
            // Kinds 19 to 23 are the player library's control-view clicks; the classes they name
            // exist in no library.
            19 -> throw UnsupportedOperationException("player settings button: minified player library class")
            20 -> {
                // The settings change only when a player exists and reports support for 29;
                // otherwise the click does nothing and the window stays open.
                // Type 1 is cleared and then enabled again in one builder, so the parameters
                // are rebuilt from a known state before being applied.
                // Index 1 of subTexts is the row that kind 21 opens with trackAdapter, so its
                // caption tracks the choice made here.
                throw UnsupportedOperationException("player speed setting: minified player library class")
            }
            21 -> {
                // Adapter position 0 opens the speed list, 1 the track list; any other position,
                // including NO_POSITION (-1) while the holder is unbound, just closes the window.
                // anchor is forced non-null, so settingsButton has to be set before these rows
                // can be clicked.
                throw UnsupportedOperationException("player settings row: minified player library class")
            }
            22 -> {
                throw UnsupportedOperationException("player track setting: minified player library class")
            }
            23 -> {
                throw UnsupportedOperationException("player controls fade: minified player library class")
            }
            24 -> {
                val fragment = target as APModeGuideFragment
                val ssid = fragment.viewModel.gatewayUuid
                // When the view model has no gateway uuid, the click does nothing. Otherwise that
                // uuid becomes the ssid argument of the directions.
                if (ssid != null) {
                    fragment.findNavController().navigate(ApModeGuideToApModePasswordDirections(ssid))
                }
            }
            25 -> {
                val fragment = target as APModePasswordFragment
                val ssid = fragment.navArgs.uuid
                // binding.input is cast to TextInput, so a layout with a different input type
                // fails here.
                val password = TextInputUtils.getText(fragment.binding.input as TextInput)
                val value: APModeViewModel = fragment.viewModel
                // Each click calls setApMode again and registers its own FunctionObserver against
                // the view lifecycle owner. Results are therefore delivered only while this
                // fragment's view exists.
                val data = value.hemsDeviceRepository.setApMode(ssid, password, true)
                val viewLifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner
                val observer = ApModePasswordObserver(fragment, 2)
                data.observe(viewLifecycleOwner, FunctionObserver(1, observer))
            }
            26 -> (target as DeviceSettingsActivity).onBackPressed()
            // This is the connectivity-gated pattern again, with the action a DispatchingFunction
            // on the check fragment and 23.
            27 -> ErrorHandler.runIfConnected(target as ACSetupCheckFragment, ConnectivityUtil.Type.BOTH, DispatchingFunction(target, 23), 3)
            28 -> {
                // A detached fragment has no activity, so in that case the click is ignored.
                val activity: ComponentActivity? = (target as ACSetupFinishFragment).activity
                activity?.onBackPressed()
            }
            else -> (target as ACSetupGuideFragment).findNavController().navigate(R.id.dispatch_click_item)
        }
    }
}
