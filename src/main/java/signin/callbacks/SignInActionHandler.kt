/*
 * Acts on the result of a sign-in request held in a Resource. The success path checks strong
 * biometric support and then finishes sign-in, goes to the biometric sign-in screen, or offers to
 * enable biometrics. It picks among these using the saved account and the setting config flags.
 * The error path maps the error code to a dialog, and any button callbacks are
 * SignInDialogCallback instances picked by index.
 */
package signin.callbacks

import io.mirilin.dalretia.R
import androidx.biometric.BiometricManager
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.customtabs.Resource
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.signin.signin.SignInFragment
import io.mirilin.product.dalretia.services.account.model.v1.ATTEMPT_LIMIT_EXCEEDED_SIGN_IN_ERROR
import io.mirilin.product.dalretia.services.account.model.v1.EMPTY_PASSWORD_ERROR
import io.mirilin.product.dalretia.services.account.model.v1.INVALID_PARAMETER
import io.mirilin.product.dalretia.services.account.model.v1.USER_NOT_FOUND
import io.mirilin.product.dalretia.services.account.model.v1.WRONG_USER_INFO

/**
 * Index 0 runs the success path and any other index runs the error path; invoke always returns
 * Unit.
 */
class SignInActionHandler(
    val helper: Resource<*>,
    val fragment: SignInFragment,
    val index: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (index) {
            0 -> {
                // With null data, or a detached fragment whose context is null, the success path
                // does nothing at all.
                if (helper.data != null) {
                    val context = fragment.context
                    if (context != null) {
                        val biometricManager = BiometricManager.from(context)
                        // Any status other than the two handled, such as missing hardware, goes
                        // straight to navigateAndFinish.
                        when (biometricManager.canAuthenticate(
                            BiometricManager.Authenticators.BIOMETRIC_STRONG
                        )) {
                            BiometricManager.BIOMETRIC_SUCCESS -> {
                                // An enabled saved account finishes at once. Otherwise a null
                                // config or a true showSigInWithBiometrics leads to
                                // sign_in_action_item, and false finishes.
                                if (fragment.viewModel.savedAccount.enabled) {
                                    fragment.navigateAndFinish()
                                } else if (fragment.viewModel.settingConfig?.showSigInWithBiometrics ?: true) {
                                    NavigationHelper.navigate(fragment.findNavController(), ActionOnlyNavDirections(R.id.sign_in_action_item))
                                } else {
                                    fragment.navigateAndFinish()
                                }
                            }
                            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                                // A null config counts as true here, so the enable dialog is shown
                                // unless the flag was stored as false.
                                if (fragment.viewModel.settingConfig?.showEnableBiometrics ?: true) {
                                    val title = fragment.getString(R.string.sign_in_action_title)
                                    val message = fragment.getString(R.string.sign_in_action_message)
                                    val primaryText = fragment.getString(R.string.dispatching_function_button_text)
                                    val mainButton = StyledDialogParams(primaryText, null)
                                    // Both the main button (index 0) and cancel (index 1) store
                                    // showEnableBiometrics as false and then finish, so the dialog
                                    // is not offered again.
                                    mainButton.callback = SignInDialogCallback(fragment, 0)
                                    fragment.showMessageDialog(
                                        0,
                                        title = title,
                                        message = message,
                                        mainAction = mainButton,
                                        cancelCallback = SignInDialogCallback(fragment, 1),
                                    )
                                } else {
                                    fragment.navigateAndFinish()
                                }
                            }
                            else -> fragment.navigateAndFinish()
                        }
                    }
                }
            }

            else -> when (helper.errorCode) {
                // These three codes share one dialog, and it always uses WRONG_USER_INFO (40301) as its id.
                INVALID_PARAMETER, WRONG_USER_INFO, USER_NOT_FOUND -> {
                    // The stored auto sign-in config is deleted only while isNavigating is true;
                    // the dialog is shown either way.
                    if (fragment.isNavigating) {
                        UserRepository.deleteAutoSignInConfig(fragment.viewModel.getApplication())
                    }
                    // The first button has no callback; the second uses index 2, which navigates
                    // to sign_in_dialog_three_arg_function.
                    fragment.showDialog(
                        DialogConfig(
                            WRONG_USER_INFO,
                            NDDialog.Type.HORIZONTAL_ACTION,
                            null,
                            null,
                            fragment.getString(R.string.sign_in_action_dialog_config),
                            MessageText(fragment.getString(R.string.sign_in_action_message_text_3)),
                            StyledDialogParams(fragment.getString(R.string.dispatching_function_button_text), null),
                            StyledDialogParams(fragment.getString(R.string.sign_in_action_styled_dialog_params_3), null).also {
                                it.callback = SignInDialogCallback(fragment, 2)
                            },
                        )
                    )
                }

                EMPTY_PASSWORD_ERROR -> {
                    // Its buttons use index 3, which navigates up, and index 4, which goes to
                    // sign_in_dialog_item.
                    fragment.showDialog(
                        DialogConfig(
                            EMPTY_PASSWORD_ERROR,
                            NDDialog.Type.HORIZONTAL_ACTION,
                            null,
                            null,
                            fragment.getString(R.string.sign_in_action_dialog_config),
                            MessageText(fragment.getString(R.string.sign_in_action_message_text_2)),
                            StyledDialogParams(fragment.getString(R.string.sign_in_action_styled_dialog_params), null).also {
                                it.callback = SignInDialogCallback(fragment, 3)
                            },
                            StyledDialogParams(fragment.getString(R.string.sign_in_action_styled_dialog_params_2), null).also {
                                it.callback = SignInDialogCallback(fragment, 4)
                            },
                        )
                    )
                }

                ATTEMPT_LIMIT_EXCEEDED_SIGN_IN_ERROR -> {
                    // The single button has no callback.
                    fragment.showDialog(
                        DialogConfig(
                            ATTEMPT_LIMIT_EXCEEDED_SIGN_IN_ERROR,
                            NDDialog.Type.HORIZONTAL_ACTION,
                            null,
                            null,
                            fragment.getString(R.string.sign_in_action_dialog_config_2),
                            MessageText(fragment.getString(R.string.sign_in_action_message_text)),
                            StyledDialogParams(fragment.getString(R.string.dispatching_function_button_text), null),
                        )
                    )
                }

                else -> {
                    // requireContext throws if the fragment is detached; any code not matched
                    // above gets the general error dialog built from the code.
                    val context = fragment.requireContext()
                    fragment.showDialog(
                        context.createGeneralErrorConfig(helper.errorCode)
                    )
                }
            }
        }
        return Unit
    }
}
