/*
 * Runs one of many screen callbacks, chosen by the integer kind given at construction. Each branch
 * casts target and payload to the types it expects, so a mismatched pair throws
 * ClassCastException. Most branches turn a Resource's errorCode into a dialog, with
 * createGeneralErrorConfig as the default when no special code matches. Other branches store
 * values and navigate, start sign-in, build walk-through pages, route dialog button events, or
 * associate and rescan BLE devices. Any kind outside 0 to 28 falls to the BLE rescan branch, and
 * invoke returns the adapter for kind 17, throws for kind 1, and returns Unit otherwise.
 */
package app.solvotec

import account.DeleteAccountActionHandler
import android.app.Application
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import app.customtabs.EmptyLiveData
import app.customtabs.Resource
import app.devicelink.DeviceLinkState
import app.dispatch.ServiceLambda
import app.status.code.RtcCodedException
import app.signup.SignUpNameDialogAction
import app.ui.accountentry.AccountEntryDialogCallback
import app.ui.callbacks.FragmentActionCallback
import app.walkthrough.WalkThroughPage
import io.mirilin.product.dalretia.services.account.model.v1.ATTEMPT_LIMIT_EXCEEDED_SENT_MAIL_ERROR
import io.mirilin.product.dalretia.services.account.model.v1.DUPLICATED_USER_ERROR
import io.mirilin.product.dalretia.services.account.model.v1.USER_NOT_FOUND
import io.mirilin.product.dalretia.services.account.model.v1.WRONG_USER_INFO
import java.net.HttpURLConnection
import observers.ObserverDispatcher
import device.model.util.BleScanner
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.DialogController
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.repository.AccountNetworkResource
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.devicesettings.apmode.APModePasswordFragment
import io.mirilin.dalretia.ui.devicesettings.linkdevice.CamLinkDeviceFragment
import io.mirilin.dalretia.ui.devicesettings.location.view.SetLocationFragment
import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.PwdChannelListFragment
import io.mirilin.dalretia.ui.devicesetup.atto.StableConnectionFragment
import io.mirilin.dalretia.ui.devicesetup.bledevice.ScanBleDeviceFragment
import io.mirilin.dalretia.ui.devicesetup.choosedevice.ChooseDeviceViewModel
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.ModbusParamsFragment
import io.mirilin.dalretia.ui.devicesetup.wifiscan.ble.BaseWiFiFragment
import io.mirilin.dalretia.ui.devicesetup.wifiscan.cloud.OtherWiFiFragment
import io.mirilin.dalretia.ui.devicesetup.wifiscan.cloud.WiFiSettingCloudFragment
import io.mirilin.dalretia.ui.main.account.DeleteAccountFragment
import io.mirilin.dalretia.ui.main.account.EditProfileFragment
import io.mirilin.dalretia.ui.main.account.ResetPasswordFragment
import io.mirilin.dalretia.ui.main.account.biometrics.SetBiometricFragment
import io.mirilin.dalretia.ui.main.account.dealers.DealerSettingFragment
import io.mirilin.dalretia.ui.main.account.entry.AccountEntryFragment
import io.mirilin.dalretia.ui.main.device.detail.cam.fragment.SolvoTecFragment
import io.mirilin.dalretia.ui.signin.entry.SigninEntryFragment
import io.mirilin.dalretia.ui.signin.forgetpassword.ForgetPasswordFragment
import io.mirilin.dalretia.ui.signin.forgetpassword.VerificationCodeFragment
import io.mirilin.dalretia.ui.signin.signin.SignInFragment
import io.mirilin.dalretia.ui.signin.signup.SignUpNameFragment
import io.mirilin.dalretia.ui.signin.signup.SignUpPwdFragment
import io.mirilin.dalretia.ui.signin.walkthrough.WalkThroughPageAdapter
import io.mirilin.dalretia.ui.signin.walkthrough.WalkThroughViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BLEDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.NDBleAssociationConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCCamUnavailableException
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCError
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCGatewayOfflineException
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCRoomFullException
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCUnavailableException
import kotlin.jvm.internal.Ref

// kind selects which screen callback this instance runs; target and payload are its captured values.
class FragmentErrorHandler(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Function0<Any?> {

    /**
     * Every instance built through this constructor has kind 1, with registry as target and
     * payload passed through, so invoking it reaches the branch that always throws.
     */
    constructor(
        registry: Any,
        payload: Any?,
        ref: Ref.ObjectRef<*>,
    ) : this(1, registry, payload)

    /**
     * The result of the when is not returned. Only kind 17 returns early with its adapter, and
     * every other completed branch ends at the final return of Unit. Callers that need a value
     * must only use kind 17.
     */
    override fun invoke(): Any? {
        when (kind) {

            // (rtcError: RTCError) ->
            0 -> {
                // In this branch target is the error and payload is the fragment. Several other
                // kinds use the opposite order, so the order of constructor arguments depends on
                // the kind.
                val error = target as RTCError
                val fragment = payload as SolvoTecFragment
                // A full room gets its own dialog with dialog id 0 and the max-connection message,
                // instead of the generic error text.
                if (error is RTCRoomFullException) {
                    fragment.showMessageDialog(
                        0,
                        NDDialog.Type.HORIZONTAL_ACTION,
                        fragment.getString(R.string.camera_cant_be_viewed_right_now),
                        fragment.getString(R.string.max_connection_limit),
                        StyledDialogParams(fragment.getString(R.string.com_k_ok)),
                    )
                } else if (error is RTCCamUnavailableException) {
                    // Camera-unavailable, gateway-offline and general unavailable errors share the
                    // offline dialog, so these three checks could be merged without changing
                    // behaviour.
                    fragment.showOfflineDialog()
                } else if (error is RTCGatewayOfflineException) {
                    fragment.showOfflineDialog()
                } else if (error is RTCUnavailableException) {
                    fragment.showOfflineDialog()
                } else {
                    // Coded exceptions pass their own code into the Resource. Any other RTCError
                    // gets -1, so createGeneralErrorConfig receives -1 and must produce a config
                    // for it.
                    val resource = if (error is RtcCodedException) {
                        Log.w("WebRTC", "RTC error code => ${error.code}")
                        Resource(Status.ERROR, null, error.code, error)
                    } else {
                        Log.w("WebRTC", "RTC error exception => $error")
                        Resource(Status.ERROR, null, -1, error)
                    }
                    // requireContext throws IllegalStateException if the fragment is detached.
                    // Nothing catches it here, so the exception propagates out of invoke.
                    val errorConfig = fragment.requireContext().createGeneralErrorConfig(resource.errorCode)
                    val title = errorConfig.title
                    val mainAction = StyledDialogParams(fragment.getString(R.string.com_k_ok))
                    val message = errorConfig.message
                    // Only the title, message and OK action are copied from the general config.
                    // Any other settings it carries are not passed to the dialog.
                    fragment.showDialog(
                        DialogConfig(
                            title = title,
                            message = message,
                            mainAction = mainAction,
                        ),
                    )
                }
            }

            1 -> {
                // Kind 1 always throws. The message lists the registry's subtypes next to the
                // value found and its class, so the unregistered subtype can be read straight from
                // the failure. The cast of subtypes to ArrayList throws ClassCastException instead
                // if the registry holds another list type.
                // The registry is the JSON library's polymorphic adapter, whose subtype list is a
                // private member with no public counterpart.
                throw UnsupportedOperationException("polymorphic JSON adapter subtypes: private library member")
            }

            // (other: Resource<Void?>) ->
            2 -> {
                val resource = target as Resource<*>
                val errorCode = resource.errorCode
                val fragment = payload as ModbusParamsFragment
                // A 403 code gets a dedicated rejection dialog whose id is 403. Every other code
                // goes through the general error config.
                if (errorCode == 403) {
                    fragment.showMessageDialog(
                        403,
                        title = fragment.getString(R.string.response_403_reject_title),
                        message = fragment.getString(R.string.response_403_reject_des),
                        mainAction = StyledDialogParams(fragment.getString(R.string.com_k_ok)),
                    )
                } else {
                    // fragment.context is null when the fragment is detached, so nothing is shown
                    // then. Branches that use requireContext throw instead.
                    val context = fragment.context
                    if (context != null) {
                        val config = context.createGeneralErrorConfig(resource.errorCode)
                        // The null check keeps a missing config from reaching showDialog. In that
                        // case no dialog appears.
                        if (config != null) {
                            fragment.showDialog(config)
                        }
                    }
                }
            }

            3 -> {
                val state = target as DeviceLinkState
                val fragment = payload as CamLinkDeviceFragment
                // state.checked picks the success or failure toast. Both texts are formatted with
                // state.name, so a null name is passed into the format as is.
                if (state.checked) {
                    with(CamLinkDeviceFragment) { fragment.animateToastView(
                        fragment.getString(R.string.association_success, state.name),
                    ) }
                } else {
                    with(CamLinkDeviceFragment) { fragment.animateToastView(
                        fragment.getString(R.string.alert_failed_to_link_device, state.name),
                    ) }
                }
            }

            // (other: Resource<Void?>) ->
            4 -> {
                val fragment = target as CamLinkDeviceFragment
                val resource = payload as Resource<*>
                // This catch covers any Exception, including the IllegalStateException from
                // requireContext on a detached fragment. The trace is printed and no dialog is
                // shown.
                try {
                    fragment.showDialog(
                        fragment.requireContext().createGeneralErrorConfig(resource.errorCode),
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // (r: Resource<TimeZone?>) ->
            5 -> {
                // The error code is handed unchanged to the fragment's own showError, which
                // decides what to display.
                val errorCode = (payload as Resource<*>).errorCode
                (target as SetLocationFragment).showError(errorCode)
            }

            6 -> {
                val fragment = target as SigninEntryFragment
                val context = fragment.requireContext()
                // Unlike kinds 4, 8 and 19, this branch has no try. A detached fragment makes
                // requireContext throw out of invoke.
                fragment.showDialog(
                    context.createGeneralErrorConfig((payload as Resource<*>).errorCode),
                )
            }

            // (p: Triple<Int, String, String>) ->
            7 -> {
                val triple = payload as Triple<*, *, *>
                // The first element may be any Number and is truncated to Int. For example, 5L or
                // 5.0 both become 5. The second and third elements must be Strings, or the casts
                // throw.
                val errorCode = (triple.first as Number).toInt()
                val title = triple.second as String
                val message = triple.third as String
                val fragment = target as BaseWiFiFragment
                // The Int from the triple becomes the dialog id, and the title and message are
                // used exactly as supplied.
                fragment.showMessageDialog(
                    errorCode,
                    title = title,
                    message = message,
                    mainAction = StyledDialogParams(fragment.getString(R.string.com_k_ok)),
                )
            }

            // (other: Resource<Void?>) ->
            8 -> {
                val fragment = target as BaseWiFiFragment
                val resource = payload as Resource<*>
                // Only runtime exceptions are caught here. requireContext throws IllegalStateException
                // when the fragment is detached, while other exceptions still propagate.
                try {
                    fragment.showDialog(
                        fragment.requireContext().createGeneralErrorConfig(resource.errorCode),
                    )
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
            }

            9 -> {
                val fragment = target as ForgetPasswordFragment
                // The email is written to the view model before navigation starts. A payload that
                // is not a String throws here, and then no navigation happens.
                fragment.viewModel.email = payload as String
                fragment.findNavController().navigate(R.id.forgetPasswordVerificationCodeFragment)
            }

            10 -> {
                val errorCode = (target as Resource<*>).errorCode
                val fragment = payload as ForgetPasswordFragment
                when (errorCode) {
                    // Only the attempt-limit case attaches an action,
                    // FragmentActionCallback(fragment, 3). The other two cases pass null, so their
                    // dialogs run no callback.
                    ATTEMPT_LIMIT_EXCEEDED_SENT_MAIL_ERROR -> {
                        fragment.showConfirmDialog(
                            errorCode,
                            fragment.getString(R.string.txt_exceeded_sending_email_title),
                            fragment.getString(R.string.txt_exceeded_sending_email_message),
                            FragmentActionCallback(fragment, 3),
                        )
                    }
                    USER_NOT_FOUND -> {
                        fragment.showConfirmDialog(
                            errorCode,
                            fragment.getString(R.string.txt_title_email_sending_failed),
                            fragment.getString(R.string.txt_msg_password_reset_failed),
                            null,
                        )
                    }
                    else -> {
                        // For unknown codes, the network-error template is formatted with a fixed
                        // contact string. The template must have exactly one placeholder to take
                        // it.
                        fragment.showConfirmDialog(
                            errorCode,
                            fragment.getString(R.string.txt_title_error_general),
                            String.format(
                                fragment.getString(R.string.txt_message_network_error),
                                "support@mail.example",
                            ),
                            null,
                        )
                    }
                }
            }

            11 -> {
                val errorCode = (target as Resource<*>).errorCode
                val fragment = payload as VerificationCodeFragment
                // This follows the kind 10 pattern but calls showActionDialog on the verification
                // screen. Its attempt-limit action is FragmentActionCallback(fragment, 5).
                when (errorCode) {
                    ATTEMPT_LIMIT_EXCEEDED_SENT_MAIL_ERROR -> {
                        fragment.showActionDialog(
                            errorCode,
                            fragment.getString(R.string.txt_exceeded_sending_email_title),
                            fragment.getString(R.string.txt_exceeded_sending_email_message),
                            FragmentActionCallback(fragment, 5),
                        )
                    }
                    USER_NOT_FOUND -> {
                        fragment.showActionDialog(
                            errorCode,
                            fragment.getString(R.string.txt_title_verification_code_send_failed),
                            fragment.getString(R.string.txt_msg_password_reset_failed),
                            null,
                        )
                    }
                    else -> {
                        fragment.showActionDialog(
                            errorCode,
                            fragment.getString(R.string.txt_title_error_general),
                            String.format(
                                fragment.getString(R.string.txt_message_network_error),
                                "support@mail.example",
                            ),
                            null,
                        )
                    }
                }
            }

            // (other: Resource<Void?>) ->
            12 -> {
                val resource = target as Resource<*>
                val fragment = payload as OtherWiFiFragment
                // HTTP 403 is handed to handleForbidden. Any other code, including success codes
                // that reach this path, shows the fixed vertical dialog.
                if (resource.errorCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    fragment.handleForbidden()
                } else {
                    val title = fragment.getString(R.string.fragment_error_title_3)
                    val message = MessageText(fragment.getString(R.string.fragment_error_message_2))
                    val mainAction = StyledDialogParams(fragment.getString(R.string.fragment_error_main_action))
                    // The dialog id is the title's string resource id rather than the error code,
                    // so every non-403 error here produces a dialog with the same id.
                    fragment.showDialog(
                        DialogConfig(
                            R.string.fragment_error_title_3,
                            NDDialog.Type.VERTICAL_ACTION,
                            title = title,
                            message = message,
                            mainAction = mainAction,
                        ),
                    )
                }
            }

            // (other: Resource<Void?>) ->
            13 -> {
                val resource = target as Resource<*>
                val fragment = payload as WiFiSettingCloudFragment
                // This is the same handling as kind 12, applied to the cloud Wi-Fi setting screen.
                if (resource.errorCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    fragment.handleForbidden()
                } else {
                    val title = fragment.getString(R.string.fragment_error_title_3)
                    val message = MessageText(fragment.getString(R.string.fragment_error_message_2))
                    val mainAction = StyledDialogParams(fragment.getString(R.string.fragment_error_main_action))
                    fragment.showDialog(
                        DialogConfig(
                            R.string.fragment_error_title_3,
                            NDDialog.Type.VERTICAL_ACTION,
                            title = title,
                            message = message,
                            mainAction = mainAction,
                        ),
                    )
                }
            }

            14 -> {
                val fragment = target as SignInFragment
                // isNavigating is cleared before the sign-in request starts, whatever the validity
                // checks decide next.
                fragment.isNavigating = false
                val model = fragment.viewModel
                // The network request is created only when both email and password are valid. The
                // !! operators throw if either initial value is null even though its flag is true.
                // Invalid input yields EmptyLiveData.
                val data: LiveData<*> = if (model.isEmailValid && model.isPasswordValid) {
                    AccountNetworkResource(model.initialEmail!!, model.initialPassword!!).getResult()
                        .map(ServiceLambda(model, 21)::invoke)
                } else {
                    EmptyLiveData()
                }
                (data as LiveData<Any?>).observe(fragment.viewLifecycleOwner, ObserverDispatcher(fragment, 19))

                // Hide the soft keyboard from the given view.
                val view = payload as View
                val context = view.context
                // The safe cast means a missing service leaves manager null, and the keyboard is
                // then simply not hidden. The flag value 0 requests no special hide behaviour.
                val manager = context.getSystemService("input_method") as? InputMethodManager
                manager?.hideSoftInputFromWindow(view.windowToken, 0)
            }

            15 -> {
                val resource = target as Resource<*>
                val errorCode = resource.errorCode
                val fragment = payload as SignUpNameFragment
                // The exception's message is preferred, and the resource string is used only when
                // there is no exception or its message is null.
                val message = resource.exception?.message ?: fragment.getString(R.string.fragment_error_message_4)
                val title = fragment.getString(R.string.txt_title_error_general)
                val messageText = MessageText(message)
                val mainAction = StyledDialogParams(fragment.getString(R.string.com_k_ok))
                // The secondary button carries SignUpNameDialogAction(fragment, 0). The OK button
                // has no callback, so it only dismisses the dialog.
                val secondaryAction = StyledDialogParams(fragment.getString(R.string.fragment_error_secondary_action)).apply {
                    callback = SignUpNameDialogAction(fragment, 0)
                }
                // Here the dialog id is the error code itself, unlike kind 16, which always uses
                // 0.
                fragment.showDialog(
                    DialogConfig(
                        errorCode,
                        NDDialog.Type.VERTICAL_ACTION,
                        title = title,
                        message = messageText,
                        mainAction = mainAction,
                        secondaryAction = secondaryAction,
                    ),
                )
            }

            16 -> {
                val resource = target as Resource<*>
                val errorCode = resource.errorCode
                val fragment = payload as SignUpPwdFragment
                // A duplicated-user code gets a fixed title and message. All other codes show the
                // exception message or, when there is none, the formatted network-error text.
                if (errorCode == DUPLICATED_USER_ERROR) {
                    val title = fragment.getString(R.string.fragment_error_title)
                    val message = MessageText(fragment.getString(R.string.fragment_error_message_3))
                    val mainAction = StyledDialogParams(fragment.getString(R.string.com_k_ok))
                    fragment.showDialog(
                        DialogConfig(
                            0,
                            title = title,
                            message = message,
                            mainAction = mainAction,
                        ),
                    )
                } else {
                    // The fallback fills the network-error template with a fixed contact string.
                    // It is used only when the exception or its message is null.
                    val messageText = resource.exception?.message ?: String.format(
                        fragment.getString(R.string.txt_message_network_error),
                        "support@mail.example",
                    )
                    val title = fragment.getString(R.string.txt_title_error_general)
                    val message = MessageText(messageText)
                    val mainAction = StyledDialogParams(fragment.getString(R.string.com_k_ok))
                    fragment.showDialog(
                        DialogConfig(
                            0,
                            title = title,
                            message = message,
                            mainAction = mainAction,
                        ),
                    )
                }
            }

            // Builds the walk-through pages.
            17 -> {
                // The adapter is built with the application's context, but the page texts are read
                // from the view model's context.
                val applicationContext = (target as Application).applicationContext
                val adapter = WalkThroughPageAdapter(applicationContext)
                val pages = adapter.items
                val context = (payload as WalkThroughViewModel).context
                // Pages are appended in display order. Each WalkThroughPage takes three strings,
                // and only the third page's second string is formatted, with the app name.
                pages.add(
                    WalkThroughPage(
                        context.getString(R.string.fragment_error_walk_through_page_7),
                        context.getString(R.string.fragment_error_walk_through_page_4),
                        context.getString(R.string.fragment_error_walk_through_page),
                    ),
                )
                pages.add(
                    WalkThroughPage(
                        context.getString(R.string.fragment_error_walk_through_page_8),
                        context.getString(R.string.fragment_error_walk_through_page_5),
                        context.getString(R.string.fragment_error_walk_through_page_2),
                    ),
                )
                pages.add(
                    WalkThroughPage(
                        context.getString(R.string.fragment_error_walk_through_page_9),
                        String.format(context.getString(R.string.fragment_error_walk_through_page_6), context.getString(R.string.app_name)),
                        context.getString(R.string.fragment_error_walk_through_page_3),
                    ),
                )
                // Kind 17 is the only branch that returns a value, and that value is the filled
                // adapter.
                return adapter
            }

            18 -> {
                val errorCode = (payload as Resource<*>).errorCode
                val fragment = target as DeleteAccountFragment
                // A WRONG_USER_INFO code shows a two-button dialog. OK runs
                // DeleteAccountActionHandler(fragment, 2) and Cancel runs
                // DeleteAccountActionHandler(fragment, 0). Other codes use the general error
                // config with no try around requireContext.
                if (errorCode == WRONG_USER_INFO) {
                    val title = fragment.getString(R.string.fragment_error_title_2)
                    val message = fragment.getString(R.string.fragment_error_message)
                    val mainAction = StyledDialogParams(fragment.getString(R.string.com_k_ok)).apply {
                        callback = DeleteAccountActionHandler(fragment, 2)
                    }
                    val secondaryAction = StyledDialogParams(fragment.getString(R.string.txt_cancel)).apply {
                        callback = DeleteAccountActionHandler(fragment, 0)
                    }
                    fragment.showMessageDialog(
                        errorCode,
                        title = title,
                        message = message,
                        mainAction = mainAction,
                        secondaryAction = secondaryAction,
                    )
                } else {
                    fragment.showDialog(
                        fragment.requireContext().createGeneralErrorConfig(errorCode),
                    )
                }
            }

            19 -> {
                val fragment = target as EditProfileFragment
                val resource = payload as Resource<*>
                // Catching RuntimeException covers the IllegalStateException from a detached
                // fragment. Checked exceptions from the dialog path are not caught.
                try {
                    fragment.showDialog(
                        fragment.requireContext().createGeneralErrorConfig(resource.errorCode),
                    )
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
            }

            20 -> {
                val errorCode = (target as Resource<*>).errorCode
                val fragment = payload as ResetPasswordFragment
                // Code 299 and every other code share the same message and differ only in the
                // dialog title.
                if (errorCode == 299) {
                    ResetPasswordFragment.showMessageDialog(
                        fragment,
                        fragment.getString(R.string.fragment_error_title_2),
                        fragment.getString(R.string.fragment_error_message),
                    )
                } else {
                    ResetPasswordFragment.showMessageDialog(
                        fragment,
                        fragment.getString(R.string.txt_title_error_general),
                        fragment.getString(R.string.fragment_error_message),
                    )
                }
            }

            // channelGettingObserver
            21 -> {
                val fragment = target as PwdChannelListFragment
                val resource = payload as Resource<*>
                PwdChannelListFragment.INITIAL_INDEX
                // As in kinds 8 and 19, a runtime failure while showing the dialog is only
                // printed, so the screen shows no error.
                try {
                    fragment.showDialog(
                        fragment.requireContext().createGeneralErrorConfig(resource.errorCode),
                    )
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
            }

            22 -> {
                val fragment = target as SetBiometricFragment
                // If the fragment is detached, requireContext throws before the dialog is shown
                // and before the warning is logged.
                val context = fragment.requireContext()
                fragment.showDialog(
                    context.createGeneralErrorConfig((payload as Resource<*>).errorCode),
                )
                Log.w(SetBiometricFragment.TAG, "logout fail, UserAgent doesn't have account into to get id.")
            }

            23 -> {
                val resource = target as Resource<*>
                val errorCode = resource.errorCode
                val fragment = payload as DealerSettingFragment
                // Code 40400 shows the camera-id-duplicate dialog with id 40400. Other codes show
                // the general error config only while the fragment has a context.
                if (errorCode == 40400) {
                    fragment.showMessageDialog(
                        40400,
                        title = fragment.getString(R.string.dialog_title_camera_id_duplicate),
                        message = fragment.getString(R.string.dialog_message_camera_id_duplicate),
                        mainAction = StyledDialogParams(fragment.getString(R.string.com_k_ok)),
                    )
                } else {
                    val context = fragment.context
                    if (context != null) {
                        val config = context.createGeneralErrorConfig(resource.errorCode)
                        if (config != null) {
                            fragment.showDialog(config)
                        }
                    }
                }
            }

            // (r: Resource<Void?>) ->
            24 -> {
                // The resource may be null. Its errorCode is then null, which differs from 401, so
                // the first branch runs and resource!! throws, which means callers must pass a
                // non-null resource.
                val resource = target as Resource<*>?
                val errorCode = resource?.errorCode
                val fragment = payload as AccountEntryFragment
                if (errorCode != HttpURLConnection.HTTP_UNAUTHORIZED) {
                    val context = fragment.requireContext()
                    // For non-401 codes, dismissing the general dialog runs
                    // AccountEntryDialogCallback(fragment, 2).
                    fragment.showDialog(
                        context.createGeneralErrorConfig(
                            errorCode = resource!!.errorCode,
                            mainDismissCallback = AccountEntryDialogCallback(fragment, 2),
                        ),
                    )
                    Log.w("AccountEntry", "logout fail, UserAgent doesn't have account into to get id.")
                } else {
                    // 401: the session expired.
                    val title = fragment.getString(R.string.dialog_title_auth_expire)
                    // The expiry message is formatted with the app name. OK runs callback 0 and
                    // cancelling runs callback 1, so the two ways of closing lead to different
                    // handlers.
                    val message = fragment.getString(
                        R.string.dialog_message_auth_expire,
                        fragment.getString(R.string.app_name),
                    )
                    val mainAction = StyledDialogParams(fragment.getString(R.string.com_k_ok)).apply {
                        callback = AccountEntryDialogCallback(fragment, 0)
                    }
                    fragment.showMessageDialog(
                        401,
                        title = title,
                        message = message,
                        mainAction = mainAction,
                        cancelCallback = AccountEntryDialogCallback(fragment, 1),
                    )
                }
            }

            // (result: Resource<Void?>) ->
            25 -> {
                val fragment = target as StableConnectionFragment
                val context = fragment.requireContext()
                val resource = payload as Resource<*>
                // This uses the general config with a horizontal action layout instead of the
                // default type used elsewhere.
                fragment.showDialog(
                    context.createGeneralErrorConfig(
                        resource.errorCode,
                        NDDialog.Type.HORIZONTAL_ACTION,
                    ),
                )
            }

            // (dialogActionType: DialogActionType) ->
            26 -> {
                val type = target as DialogActionType
                val controller = payload as DialogController
                val config = controller.config
                // The when picks the callback for the pressed action: the main or secondary
                // button, the timeout, or the cancel. A null action or callback makes the safe
                // call skip, so nothing runs.
                when (type) {
                    DialogActionType.MAIN -> {
                        config.mainAction?.callback
                    }
                    DialogActionType.SECONDARY -> {
                        config.secondaryAction?.callback
                    }
                    DialogActionType.TIMEOUT -> {
                        config.timeoutCallback
                    }
                    DialogActionType.CANCEL -> {
                        config.cancelCallback
                    }
                }?.invoke(config.status, type, controller.inputText)
            }

            // (result: Resource<Void?>) ->
            27 -> {
                // The error code is passed to the fragment's own error dialog, which decides the
                // text shown.
                val errorCode = (payload as Resource<*>).errorCode
                (target as APModePasswordFragment).showErrorDialog(errorCode)
            }

            // Associates the selected BLE device through the gateway.
            28 -> {
                val device = (target as ChooseDeviceViewModel).device as BleScanner
                val fragment = payload as ScanBleDeviceFragment
                // The selected device is stored before any checks, so it stays set even when the
                // association below fails.
                fragment.scanViewModel.selectedDevice = device
                try {
                    val gatewayUuid = fragment.deviceSetupViewModel.gatewayUuid
                    // A null or empty gateway uuid aborts the association. The exception is caught
                    // below, its message is logged, and no request is sent.
                    if (gatewayUuid.isNullOrEmpty()) {
                        throw IllegalArgumentException(
                            Log.e("ScanBleDeviceFragment", "associateDevice error: Gateway uuid is unassigned!")
                                .toString(),
                        )
                    }
                    val model = fragment.deviceSetupViewModel
                    val macAddress = device.macAddress as String
                    val deviceModel = device.model as NDDeviceModel
                    // Thermo, motion and beep models get localized names, and any other model uses
                    // the scanned name. A null name fails the !! below, and that exception is also
                    // caught and only logged.
                    val name = when (deviceModel) {
                        NDDeviceModel.THERMO -> fragment.getString(R.string.dalretia_thermo)
                        NDDeviceModel.MOTION -> fragment.getString(R.string.dalretia_motion)
                        NDDeviceModel.BEEP -> fragment.getString(R.string.dalretia_beep)
                        else -> device.name as String?
                    }!!
                    // The association result LiveData is observed by the fragment's
                    // scanResultObserver for the lifetime of the fragment's view.
                    model.deviceRepository.associateAccessory(
                        NDBleAssociationConfig(
                            name,
                            gatewayUuid,
                            deviceModel,
                            BLEDeviceAttrs(macAddress),
                        ),
                    ).observe(fragment.viewLifecycleOwner, fragment.scanResultObserver)
                } catch (e: Exception) {
                    // Any failure in this block, including cast errors on the MAC address or
                    // model, ends here. It is logged with its message only, and no dialog is
                    // shown.
                    Log.e("ScanBleDeviceFragment", e.message.toString())
                }
            }

            else -> {
                val fragment = target as ScanBleDeviceFragment
                // Every kind not listed above lands here. The device's MAC address is recorded in
                // discoveredDevices before the scan restarts, and the cast throws if the address
                // is not a String.
                fragment.discoveredDevices.add((payload as BleScanner).macAddress as String)
                fragment.startScan()
            }
        }
        return Unit
    }
}
