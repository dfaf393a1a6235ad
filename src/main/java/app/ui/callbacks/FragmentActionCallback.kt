/*
 * Runs one three-argument callback whose branch is chosen by the kind fixed at construction,
 * casting target to the type that branch expects. Kinds 0, 1, 2, 6 and 10 receive a chart
 * selection as two timestamps and a ChartValue, then display or forward it. The other branches
 * receive a dialog's status, DialogActionType and optional input text, ignore all three, and then
 * navigate, sign out, save, show a dialog or finish the activity. Every branch returns Unit.
 */
package app.ui.callbacks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.room.DispatchingFunction
import app.battery.BatteryChartData as BatteryChartPoint
import app.chart.ChartData
import app.chart.ChartValue
import app.customtabs.OneShot
import selrero.holder.BatteryPowerViewHolder
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.ui.devicesettings.ethernet.staticip.StaticIPFragment
import io.mirilin.dalretia.ui.devicesettings.general.beep.BeepSettingsFragment
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.modellist.ModelListFragment
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupCheckFragment
import io.mirilin.dalretia.ui.main.account.biometrics.SetBiometricFragment
import io.mirilin.dalretia.ui.main.account.dealers.DealerSettingFragment
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.battery.DarfonBatteryFragment
import io.mirilin.dalretia.ui.main.device.detail.fuelcell.fragment.FuelCellNowDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment.SmartMeterDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.fragment.RealTimeFragment
import io.mirilin.dalretia.ui.signin.forgetpassword.ForgetPasswordFragment
import io.mirilin.dalretia.ui.signin.forgetpassword.NewPasswordFragment
import io.mirilin.dalretia.ui.signin.forgetpassword.VerificationCodeFragment
import io.mirilin.dalretia.ui.splash.SplashEntryFragment
import staticip.ui.StaticIpAction
import util.DimensionUtils

// Chart selection and dialog button callbacks shared by several fragments; `kind` picks the behaviour.
class FragmentActionCallback(val target: Any, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * A target whose runtime type differs from the branch's cast, or parameters of another type,
     * make the call throw ClassCastException, so each kind must be constructed with its matching
     * target. A null first or second argument also throws, because those casts are to non-null
     * types; only the dialog text may be null.
     */
    override fun invoke(param1: Any?, param2: Any?, param3: Any?): Any? {
        when (kind) {
            0 -> {
                // Only the first timestamp is read: it is formatted into the time label at the end
                // of this branch.
                val t1 = param1 as Long
                val t2 = param2 as Long
                val selectedValue = param3 as ChartValue
                val fragment = target as DarfonBatteryFragment
                // Selections that are not battery chart points are ignored and leave every label
                // unchanged.
                if (selectedValue !is BatteryChartPoint) return Unit
                val chartDataPoint = selectedValue
                val secondaryValue = chartDataPoint.secondary
                val value = chartDataPoint.value
                // Without a secondary value the point is a usage reading. Its value, truncated
                // toward zero (87.9 shows as 87), goes to the usage label with the primary unit.
                if (secondaryValue == null) {
                    fragment.batteryUsageSelectedValueTextView.text = value.toInt().toString()
                    fragment.batteryUsageSelectedValueUnit.text = chartDataPoint.primaryUnit
                    fragment.batteryUsageSelectedValueUnit.visibility = View.VISIBLE
                } else {
                    // With a secondary value, the primary value is shown as the battery
                    // percentage. The secondary value, formatted by DimensionUtils.formatValue,
                    // fills the usage label with the secondary unit.
                    fragment.batteryPercentSelectedValueTextView.text = value.toInt().toString()
                    fragment.batteryUsageSelectedValueTextView.text = "--"
                    fragment.batteryUsageSelectedValueUnit.text = ""
                    secondaryValue.let {
                        val first = it.toDouble()
                        fragment.batteryUsageSelectedValueTextView.text = DimensionUtils.formatValue(first)
                        fragment.batteryUsageSelectedValueUnit.text = chartDataPoint.secondaryUnit
                        fragment.batteryUsageSelectedValueUnit.visibility = View.VISIBLE
                    }
                }
                // The time label is updated for both kinds of point, using the fragment's
                // timeFormat on the first timestamp.
                fragment.chartSelectedTimeTextView.text = fragment.timeFormat.format(t1)
                return Unit
            }
            1 -> {
                val minTime = param1 as Long
                val maxTime = param2 as Long
                val value = param3 as ChartValue
                val viewHolder = target as BatteryPowerViewHolder
                // Forwards the selection unchanged; if the holder has no listener set, nothing
                // happens.
                viewHolder.selectionListener?.invoke(minTime, maxTime, value)
                return Unit
            }
            2 -> {
                val t1 = param1 as Long
                val t2 = param2 as Long
                val selectedValue = param3 as ChartValue
                val fragment = target as FuelCellNowDetailFragment
                // Shows the value truncated to an integer, so 12.7 appears as 12, followed by the
                // formatted first timestamp.
                fragment.binding.valueTextView.text = String.format("%d", selectedValue.value.toInt())
                fragment.binding.timeTextView.text = String.format("%s", fragment.timeFormat.format(t1))
                return Unit
            }
            3 -> {
                // The dialog result is not consulted; whichever button fired this, the fragment
                // navigates up.
                val status = param1 as Int
                val dialogActionType = param2 as DialogActionType
                val inputText = param3 as String?
                (target as ForgetPasswordFragment).navigateUp()
                return Unit
            }
            4 -> {
                val status = param1 as Int
                val dialogActionType = param2 as DialogActionType
                val inputText = param3 as String?
                (target as NewPasswordFragment).navigateUp()
                return Unit
            }
            5 -> {
                val status = param1 as Int
                val dialogActionType = param2 as DialogActionType
                val inputText = param3 as String?
                val fragment = target as VerificationCodeFragment
                // Navigates to R.id.fragment_action_item through the fragment's NavController,
                // whatever the dialog result.
                fragment.findNavController().navigate(R.id.fragment_action_item)
                return Unit
            }
            6 -> {
                val minTime = param1 as Long
                val maxTime = param2 as Long
                val selectedValue = param3 as ChartValue
                // Only ChartData selections are accepted; any other ChartValue throws
                // ClassCastException before the fragment is touched.
                val chartValue = selectedValue as ChartData
                val fragment = target as SmartMeterDetailFragment
                fragment.updatePowerHistoryValue(chartValue)
                return Unit
            }
            7 -> {
                val status = param1 as Int
                val dialogActionType = param2 as DialogActionType
                val inputText = param3 as String?
                val packageName = (target as SplashEntryFragment).activity?.packageName?.removeSuffix(
                    ".dev"
                )?.removeSuffix(".stg")
                // The package name first loses a trailing .dev and then a trailing .stg, so
                // app.id.dev and app.id.stg both become app.id. The market scheme is tried first,
                // and the https store page is used when no activity handles market links. The
                // activity is finished after either attempt.
                try {
                    (target as SplashEntryFragment).startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${packageName}")
                        )
                    )
                } catch (ignore: ActivityNotFoundException) {
                    (target as SplashEntryFragment).startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
                        )
                    )
                }
                (target as SplashEntryFragment).activity?.finish()
                return Unit
            }
            8 -> {
                val status = param1 as Int
                val dialogActionType = param2 as DialogActionType
                val inputText = param3 as String?
                (target as SetBiometricFragment).viewModel
                // Calls UserRepository.signOut with false and observes the returned LiveData for
                // the fragment's view lifecycle. Each emitted value is cast to Boolean and passed
                // to the fragment's callback.
                UserRepository.signOut(false)
                    .observe(
                        (target as SetBiometricFragment).viewLifecycleOwner,
                        { (target as SetBiometricFragment).callback(it as Boolean) }
                    )
                return Unit
            }
            // Saves the dealer taken from the fragment's navigation arguments, passing an empty
            // string as the second argument.
            9 -> {
                val status = param1 as Int
                val dialogActionType = param2 as DialogActionType
                val inputText = param3 as String?
                (target as DealerSettingFragment).settingViewModel.setDealer(
                    ((target as DealerSettingFragment).navArgs).dealerId,
                    "",
                )
                return Unit
            }
            10 -> {
                val t1 = param1 as Long
                val t2 = param2 as Long
                val selectedValue = param3 as ChartValue
                val fragment = target as RealTimeFragment
                // Same display as kind 2, but written to the real-time fragment's selected-value
                // and time labels.
                fragment.chartSelectedValueTextView.text = String.format("%d", selectedValue.value.toInt())
                fragment.chartSelectedTimeTextView.text = String.format("%s", fragment.timeFormat.format(t1))
                return Unit
            }
            11 -> {
                val status = param1 as Int
                val dialogActionType = param2 as DialogActionType
                val inputText = param3 as String?
                val fragment = target as ModelListFragment
                val model = fragment.modelListViewModel
                // Runs only when nextEnabledState holds a value. That value is wrapped in OneShot
                // and posted to errorMessage, so observers receive it later on the main thread
                // rather than during this call.
                model.nextEnabledState.value?.let {
                    model.errorMessage.postValue(OneShot(it))
                }
                return Unit
            }
            12 -> {
                val status = param1 as Int
                val dialogActionType = param2 as DialogActionType
                val inputText = param3 as String?
                (target as DispatchingFunction).invoke()
                return Unit
            }
            13 -> {
                val status = param1 as Int
                val dialogActionType = param2 as DialogActionType
                val inputText = param3 as String?
                val runnable = StaticIpAction(target as StaticIPFragment, 1)
                // When pendingFlag is set, a StaticIpAction of kind 1 on the fragment runs and no
                // dialog appears. Otherwise a message dialog with the not-confirmed title and
                // description and an OK button is shown.
                if ((target as StaticIPFragment).pendingFlag) {
                    runnable.invoke()
                    return Unit
                }
                (target as StaticIPFragment).showMessageDialog(
                    0,
                    title = (target as StaticIPFragment).getString(R.string.NotConfirmedDialogTitleText),
                    message = (target as StaticIPFragment).getString(R.string.NotConfirmedDialogDescriptionText),
                    mainAction = StyledDialogParams(
                        (target as StaticIPFragment).getString(R.string.OkButtonText),
                        null
                    )
                )
                return Unit
            }
            14 -> {
                val status = param1 as Int
                val dialogActionType = param2 as DialogActionType
                val inputText = param3 as String?
                (target as BeepSettingsFragment).navigateToAirconSetup()
                return Unit
            }
            15 -> {
                val status = param1 as Int
                val dialogActionType = param2 as DialogActionType
                val inputText = param3 as String?
                (target as BaseDetailFragment).activity?.finish()
                return Unit
            }
            else -> {
                // Any kind outside 0 to 15, including negative values, lands here and asks the
                // fragment to navigate by device type with null.
                val status = param1 as Int
                val dialogActionType = param2 as DialogActionType
                val inputText = param3 as String?
                (target as DeviceSetupCheckFragment).navigateByDeviceType(null)
                return Unit
            }
        }
    }
}
