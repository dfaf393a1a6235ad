/*
 * Runs one of many screen actions through a single zero-argument callback type: kind picks the
 * branch and target is the object that branch acts on. Each branch casts target to its own type,
 * then either does something for its side effect (navigating, finishing activities, replaying a
 * click, sending a device control config, posting a value) and returns Unit, or returns a value
 * such as validators, a Context, a Rect, a temperature scale or a map of dialog configs. The only
 * state is the two constructor fields, so every invoke reads target and kind afresh. Callers must
 * pair each kind with the matching target type, and kinds 0 to 5 throw on every call.
 */
package androidx.room

import android.content.Intent
import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.biometrics.ActionToSignInActivity
import app.hilt.fragments.WiFiSettingCloudFragmentArgs
import app.ui.nav.NavigationHelper
import app.ui.scan.ScanDialogActionHandler
import app.validation.RegexValidator
import devicesettings.BaseSettingFragment
import gateway.dealer.ActionToDeviceSetupFinish
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.DialogController
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.ui.devicesettings.apmode.APModePasswordFragment
import io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment.ACSetupCheckFragment
import io.mirilin.dalretia.ui.devicesettings.selreTia.SelreTiaFragment
import io.mirilin.dalretia.ui.devicesetup.atto.InputPIDFragment
import io.mirilin.dalretia.ui.devicesetup.atto.StableConnectionFragment
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.scandevice.presentation.GDPScanBleFragment
import io.mirilin.dalretia.ui.devicesetup.dealer.GatewayDealerFragment
import io.mirilin.dalretia.ui.main.account.biometrics.SetBiometricFragment
import io.mirilin.dalretia.ui.main.account.dealers.DealerSettingFragment
import io.mirilin.dalretia.ui.main.account.entry.AccountEntryFragment
import io.mirilin.dalretia.ui.main.device.controlmenu.aircon.AirconControlMenuView
import io.mirilin.dalretia.ui.main.device.controlmenu.beep.EvbeNiaViewMenu
import io.mirilin.dalretia.ui.main.device.detail.thermo.fragment.ThermoDetailFragment
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryViewModel
import io.mirilin.dalretia.ui.main.device.entry.component.BatteryLevelDrawable
import io.mirilin.dalretia.ui.main.device.entry.viewholder.AirConViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.ActionButtonViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.CamViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.FloorHeaterViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.HvSmartMeterViewHolder
import io.mirilin.dalretia.ui.signin.SignInActivity
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDEvbeNiaConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConControls
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import java.util.concurrent.Callable
import ui.base.ObservingActivity

/**
 * One Function0 type serves many callbacks: kind picks the branch and target is cast to the
 * type that branch expects, so a mismatched pair throws ClassCastException on invoke. Any kind
 * outside 0..28, including negatives, falls through to the GatewayDealerFragment branch.
 */
class DispatchingFunction(val target: Any, val kind: Int) : Function0<Any?> {
    /**
     * The return type is non-null Any, so side-effect branches return Unit. Cast failures and
     * exceptions from called code are not caught and reach the caller.
     */
    override fun invoke(): Any {
        // The local copy shadows the property, so each branch casts the same value that was read
        // once at entry.
        val target = this.target

        when (kind) {
            // Kinds 0 to 5 are lambdas inside the database library (minified members with no
            // public counterpart).
            0 -> throw UnsupportedOperationException("RoomDatabase runnable lambda: minified library member")
            // Like kind 0, kinds 1 to 5 only throw, so a caller built with any of these kinds
            // fails on every invoke.
            1 -> throw UnsupportedOperationException("RoomDatabase callable lambda: minified library member")
            2 -> throw UnsupportedOperationException("SharedSQLiteStatement lambda: minified library member")
            3 -> throw UnsupportedOperationException("connection pool lambda: minified library member")
            4 -> throw UnsupportedOperationException("CommonLimitOffsetImpl lambda: minified library member")
            5 -> throw UnsupportedOperationException("FrameworkSQLiteOpenHelper lambda: minified library member")
            // Navigation is issued before finishAffinity, which finishes this activity and the
            // activities below it in the task that share its affinity.
            6 -> {
                val frag = target as SetBiometricFragment
                NavigationHelper.navigateSafely(frag.findNavController(), ActionToSignInActivity())
                frag.requireActivity().finishAffinity()
                return Unit
            }
            7 -> {
                (target as DealerSettingFragment).closeAfterSave()
                return Unit
            }
            // The reset-password destination is navigated to before the hosting activity is
            // finished, so the call runs while the activity is still alive.
            8 -> {
                val frag = target as AccountEntryFragment
                frag.findNavController().navigate(R.id.nav_reset_pass)
                frag.requireActivity().finish()
                return Unit
            }
            9 -> {
                // Fragment.getString needs an attached fragment and throws IllegalStateException
                // otherwise; this holds for every branch below that reads strings.
                val errorMsg = (target as InputPIDFragment).getString(R.string.dispatching_function_error_msg)
                // The pattern looks for 16 or 17 word characters at the end of the input, and the
                // single validator is returned inside a one-element list built by
                // NavigationHelper.singletonList.
                return NavigationHelper.singletonList(RegexValidator(errorMsg, "[\\w\\d]{16,17}$"))
            }
            10 -> {
                val frag = target as StableConnectionFragment
                val uuid = frag.viewModel.gatewayUuid
                // With a null gatewayUuid nothing is navigated and the branch still returns Unit.
                if (uuid != null) {
                    val nav = frag.findNavController()
                    // The uuid is passed through the generated args class, so the Wi-Fi cloud
                    // screen reads it back from the same bundle keys.
                    val bundle = WiFiSettingCloudFragmentArgs(uuid).toBundle()
                    nav.navigate(R.id.nav_wifi_setting_cloud, bundle)
                }
                return Unit
            }
            11 -> {
                val view = target as AirconControlMenuView
                val vm = view.viewModel
                val config = NDAirConControlConfig()

                // operationModeIndex must be a valid index into operationModes; otherwise this
                // throws IndexOutOfBoundsException before any field of the config is set.
                val opMode = vm.operationModes[vm.operationModeIndex]
                config.operationMode = NDAirConControls.OperationMode.fromMode(opMode.mode)
                // A null ecoModeSwitch counts as unchecked, so it yields Normal.
                config.powerSavingOperation =
                    if (vm.ecoModeSwitch?.isChecked == true)
                        NDAirConControls.PowerSavingMode.Saving
                    else
                        NDAirConControls.PowerSavingMode.Normal
                // The temperature is sent as whatever text its toString produces.
                config.temperatureSetting = vm.temperature.toString()
                // airFlowIndex follows the same rule as operationModeIndex and must be in range
                // for airFlowRates.
                config.airFlow = NDAirConControls.AirFlowRate.fromRate(
                    vm.airFlowRates[vm.airFlowIndex].rate
                )
                // A new config is built on every invoke, so no settings carry over between calls
                // apart from what the view model holds.
                vm.execControl(config)
                return Unit
            }
            12 -> {
                val view = target as EvbeNiaViewMenu
                val vm = view.viewModel

                // This branch always sends power ON, whatever the device's current state is.
                val powerMode = NDBeepControls.OperationStatus.ON
                val operationModeRaw = vm.operationMode.value

                // The first supported mode is read even when a mode is already selected
                val opModes = vm.supportModeList
                // An empty supportModeList throws IndexOutOfBoundsException here, even when
                // operationMode already holds a value.
                val firstMode = opModes[0]

                val operationMode =
                    (operationModeRaw ?: firstMode) as NDBeepControls.OperationMode

                val defaultTemp = 25
                val tempRaw = vm.temperatureSetting.value
                // A null setting falls back to 25, and a fractional value is truncated by toInt,
                // so 24.7 is sent as "24".
                val tempInt = ((tempRaw ?: defaultTemp) as Number).toInt()
                val temperatureSetting = tempInt.toString()

                val defaultAirFlowRate = NDBeepControls.AirFlowRate.Level2
                val airFlowRateRaw = vm.airFlow.value
                val airFlowRate =
                    (airFlowRateRaw ?: defaultAirFlowRate) as NDBeepControls.AirFlowRate

                val config = NDEvbeNiaConfig(
                    powerMode,
                    operationMode,
                    temperatureSetting,
                    airFlowRate
                )
                vm.execControl(config)
                return Unit
            }
            13 -> {
                val dlg = target as DialogController
                val cfg = dlg.config
                // With no timeoutCallback set this does nothing; otherwise the callback gets the
                // dialog's status, CANCEL as the action and the current input text.
                cfg.timeoutCallback?.invoke(
                    cfg.status,
                    DialogActionType.CANCEL,
                    dlg.inputText
                )
                return Unit
            }
            14 -> {
                // Fits the battery bitmap to the bounds width and places the level area inside it
                val drawable = target as BatteryLevelDrawable
                val bmp = drawable.iconDrawable
                // A null icon makes both sizes 0, which turns every derived value below into NaN;
                // toInt then maps NaN to 0, giving Rect(0, y, 0, y) with y at half the bounds
                // height.
                val bitmapWidth = bmp?.width ?: 0
                val bitmapHeight = bmp?.height ?: 0
                val boundsPixelWidth = drawable.bounds.width().toFloat()
                val drawableWidthAsFloat = bitmapWidth.toFloat()
                val scale = boundsPixelWidth / drawableWidthAsFloat
                // For a non-zero bitmap width this always equals the bounds width. Example: bounds
                // 200x120 and bitmap 100x40 give scale 2 and width 200.
                val drawableDynamicWidth = scale * drawableWidthAsFloat
                val drawableDynamicHeight = 0.5f * drawableDynamicWidth
                // Centring uses the unscaled bitmap height, so in the example y = 60 - 20 = 40.
                val drawableY = (drawable.bounds.height() / 2f) - (bitmapHeight / 2f)
                val drawableX = 0f
                val drawablePosition = PointF(drawableX, drawableY)
                // In the example this inset is 0.15 * 200 = 30, which becomes left.
                val batteryXPosition = 0.15f * drawableDynamicWidth
                drawable.left = batteryXPosition
                val quarterHeight = 0.25f * drawableDynamicHeight
                // The level area takes the middle half of the scaled height: quarterHeight is 25
                // in the example, so top = 40 + 25 = 65 and bottom = 100 - 25 + 40 = 115.
                drawable.top = drawablePosition.y + quarterHeight
                drawable.bottom = drawableDynamicHeight - quarterHeight + drawablePosition.y
                // This works out to 0.58 of the scaled width, since 1.8 * 0.15 + 0.15 = 0.42; in
                // the example that is 200 - 54 - 30 = 116.
                drawable.scale =
                    drawableDynamicWidth - (1.8f * batteryXPosition) - batteryXPosition
                // Right and bottom are absolute coordinates, each truncated on its own, so the
                // example returns Rect(0, 40, 200, 140).
                return Rect(
                    drawablePosition.x.toInt(),
                    drawablePosition.y.toInt(),
                    drawableDynamicWidth.toInt(),
                    drawableDynamicHeight.toInt() + drawablePosition.y.toInt()
                )
            }
            // Kinds 15, 16, 17 and 19 replay the holder's own click handler, passing one of its
            // buttons as the clicked view.
            15 -> {
                val holder = target as AirConViewHolder
                holder.onClick(holder.powerBtn)
                return Unit
            }
            16 -> {
                val holder = target as CamViewHolder
                holder.onClick(holder.liveButton)
                return Unit
            }
            17 -> {
                val holder = target as FloorHeaterViewHolder
                holder.onClick(holder.toggleButton)
                return Unit
            }
            // Returns the Context of the item view instead of Unit.
            18 -> return (target as HvSmartMeterViewHolder).itemView.context
            19 -> {
                val holder = target as ActionButtonViewHolder
                holder.onClick(holder.actionButton)
                return Unit
            }
            20 -> {
                val frag = target as APModePasswordFragment
                // The three patterns check, in order, at least one character, a run of printable
                // ASCII from 0x20 to 0x7E at the start, and a length of 8 to 63; all three use the
                // same message string.
                return listOf(
                    RegexValidator(frag.getString(R.string.dispatching_function_regex_validator), "^.{1,}$"),
                    RegexValidator(frag.getString(R.string.dispatching_function_regex_validator), "^[\\x20-\\x7E]+"),
                    RegexValidator(frag.getString(R.string.dispatching_function_regex_validator), "^.{8,63}$")
                )
            }
            // There is no cast here, so kind 21 accepts any target and returns it unchanged.
            21 -> return target
            22 -> {
                (target as BaseSettingFragment<*, *>).activity?.onBackPressed()
                return Unit
            }
            23 -> {
                (target as ACSetupCheckFragment).findNavController()
                    .navigate(R.id.nav_plan_selection)
                return Unit
            }
            24 -> {
                (target as SelreTiaFragment).activity?.onBackPressed()
                return Unit
            }
            25 -> {
                val args = (target as ThermoDetailFragment).args.value
                // When the arguments carry no scale, CELSIUS is used.
                return args.temperatureScale ?: TemperatureScale.CELSIUS
            }
            26 -> {
                val frag = target as GDPScanBleFragment
                // Each invoke rebuilds the whole map, keyed by the status codes 2, 403, 409, 3 and
                // 404, and resolves every string again, so it reflects the current locale.
                return mapOf(
                    2 to DialogConfig(
                        status = 2,
                        type = NDDialog.Type.HORIZONTAL_ACTION,
                        contentLayoutView = null,
                        title = frag.getString(R.string.dispatching_function_title),
                        message = MessageText(frag.getString(R.string.dispatching_function_message)),
                        mainAction = StyledDialogParams(frag.getString(R.string.dispatching_function_button_text_2)).apply {
                            // Each button and the timeout get a ScanDialogActionHandler with their
                            // own number; every number in this map is distinct, and here they are
                            // 13, 17 and 18.
                            callback = ScanDialogActionHandler(
                                frag,
                                13
                            )
                        },
                        secondaryAction = StyledDialogParams(frag.getString(R.string.dispatching_function_right_button_text)).apply {
                            callback = ScanDialogActionHandler(
                                frag,
                                17
                            )
                        },
                        inputAction = null,
                        timeoutCallback = ScanDialogActionHandler(frag, 18)
                    ),
                    403 to DialogConfig(
                        status = 403,
                        type = NDDialog.Type.VERTICAL_ACTION,
                        contentLayoutView = null,
                        title = frag.getString(R.string.dispatching_function_title_3),
                        message = MessageText(frag.getString(R.string.dispatching_function_message_3)),
                        mainAction = StyledDialogParams(frag.getString(R.string.dispatching_function_button_text)).apply {
                            // The 403 and 409 entries use the same title, message and button
                            // strings, and differ only in their handler numbers: 0 to 2 here and 3
                            // to 5 below.
                            callback = ScanDialogActionHandler(
                                frag,
                                0
                            )
                        },
                        secondaryAction = StyledDialogParams(frag.getString(R.string.dispatching_function_right_button_text_2)).apply {
                            callback = ScanDialogActionHandler(
                                frag,
                                1
                            )
                        },
                        inputAction = null,
                        timeoutCallback = ScanDialogActionHandler(frag, 2)
                    ),
                    409 to DialogConfig(
                        status = 409,
                        type = NDDialog.Type.VERTICAL_ACTION,
                        contentLayoutView = null,
                        title = frag.getString(R.string.dispatching_function_title_3),
                        message = MessageText(frag.getString(R.string.dispatching_function_message_3)),
                        mainAction = StyledDialogParams(frag.getString(R.string.dispatching_function_button_text)).apply { callback = ScanDialogActionHandler(frag, 3) },
                        secondaryAction = StyledDialogParams(frag.getString(R.string.dispatching_function_right_button_text_2)).apply { callback = ScanDialogActionHandler(frag, 4) },
                        inputAction = null,
                        timeoutCallback = ScanDialogActionHandler(frag, 5)
                    ),
                    3 to DialogConfig(
                        status = 3,
                        type = NDDialog.Type.HORIZONTAL_ACTION,
                        contentLayoutView = null,
                        title = frag.getString(R.string.dispatching_function_title_4),
                        message = MessageText(frag.getString(R.string.dispatching_function_message_4)),
                        mainAction = StyledDialogParams(frag.getString(R.string.dispatching_function_button_text)).apply {
                            // This entry and the 404 entry have no secondary button, so only the
                            // main action and the timeout get handlers.
                            callback = ScanDialogActionHandler(
                                frag,
                                6
                            )
                        },
                        secondaryAction = null,
                        inputAction = null,
                        timeoutCallback = ScanDialogActionHandler(frag, 14)
                    ),
                    404 to DialogConfig(
                        status = 3,
                        type = NDDialog.Type.HORIZONTAL_ACTION,
                        contentLayoutView = null,
                        title = frag.getString(R.string.dispatching_function_title_2),
                        message = MessageText(frag.getString(R.string.dispatching_function_message_2)),
                        mainAction = StyledDialogParams(frag.getString(R.string.dispatching_function_button_text)).apply {
                            callback = ScanDialogActionHandler(
                                frag,
                                15
                            )
                        },
                        secondaryAction = null,
                        inputAction = null,
                        timeoutCallback = ScanDialogActionHandler(frag, 16)
                    )
                )
            }
            27 -> {
                val deviceEntryViewModel = target as DeviceEntryViewModel
                // LiveData.postValue can be called from any thread and delivers on the main
                // thread; if several posts happen before delivery, observers only see the last
                // one.
                deviceEntryViewModel.gatewayLiveData.postValue(false)
                return Unit
            }
            28 -> {
                val activity = target as ObservingActivity
                val intent = Intent(activity, SignInActivity::class.java)
                val bundle = Bundle()
                // The flag is put in the extras so that SignInActivity gets showWalkThrough set to
                // false.
                bundle.putBoolean("showWalkThrough", false)
                intent.putExtras(bundle)
                // The sign-in activity is started before finishAffinity clears this activity and
                // the activities below it in the task that share its affinity.
                activity.startActivity(intent)
                activity.finishAffinity()
                return Unit
            }
            else -> {
                // This branch handles every kind above 28 and every negative kind, so a wrong kind
                // shows up here as a ClassCastException.
                val frag = target as GatewayDealerFragment
                val nav = frag.findNavController()
                val navigateBackAction =
                    ActionToDeviceSetupFinish(frag.deviceSetupViewModel.pairingCode ?: "")

                NavigationHelper.navigateSafely(nav, navigateBackAction)
                return Unit
            }
        }
    }
}
