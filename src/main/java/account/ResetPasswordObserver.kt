/*
 * Reacts to validity flags and request results on the password-reset page, by mode. Three modes
 * update the view model's isPasswordChanging and changeSucceeded. The last mode shows a reset
 * request's Resource as a loading dialog, a success dialog that navigates up, or an error dialog.
 * isPasswordChanging carries state between calls, because the change-succeeded branch reads what
 * the validity branches last stored.
 */
package account

import app.customtabs.Resource
import app.solvotec.FragmentErrorHandler
import app.util2.getContentText
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.main.account.ResetPasswordFragment

class ResetPasswordObserver(private val fragment: ResetPasswordFragment, private val mode: Int) : (Any?) -> Unit {
    // Observer for password reset page
    override operator fun invoke(parameter: Any?) {
        when (mode) {
            MODE_CHANGE_PASSWORD_SUCCEED -> {
                val valid = parameter as Boolean
                fragment.viewModel.apply {
                    // Example: a true flag with isPasswordChanging false gives false, so success
                    // needs both the flag and an earlier valid state.
                    changeSucceeded.value = valid and isPasswordChanging
                }
            }
            MODE_NEW_PASSWORD_VALID -> {
                val isNewValid = parameter as Boolean?
                val binding = fragment.binding
                val isConfirmEqualNew = (binding.input1 as TextInput).getContentText() ==
                        (binding.input2 as TextInput).editText.text.toString()
                // When the confirm field is non-empty and now equals the new password, it is
                // validated again so its match check reflects the current new password.
                if (isConfirmEqualNew && !(binding.input2 as TextInput).editText.text.isNullOrEmpty()) {
                    (binding.input2 as TextInput).validate()
                }

                fragment.viewModel.apply {
                    // A null isNewValid throws here. A mismatch keeps both values false even when
                    // the new password on its own is valid.
                    isPasswordChanging = isNewValid!! && isConfirmEqualNew
                    changeSucceeded.value = isPasswordChanging
                }
            }
            MODE_PASSWORD_VALID -> {
                val isPasswordValid = parameter as Boolean
                fragment.viewModel.apply {
                    isPasswordChanging = isPasswordValid
                    changeSucceeded.value = isPasswordValid
                }
            }
            else -> {
                // A parameter that is not a Resource throws ClassCastException. After the cast it
                // is smart-cast for the status check.
                parameter as Resource<*>
                when (parameter.status) {
                    Status.SUCCESS -> fragment.enqueueDialog(ResetPasswordCallback(
                        fragment,
                        ResetPasswordCallback.MODE_SHOW_MESSAGE_PAGE
                    )::invoke)
                    Status.LOADING -> fragment.showLoadingDialog(0, timeout = 30000L)
                    Status.ERROR -> fragment.enqueueDialog(
                        FragmentErrorHandler(
                            20,
                            parameter,
                            fragment
                        )::invoke
                    )
                    else -> {}
                }
            }
        }
    }

    companion object {
        const val MODE_CHANGE_PASSWORD_SUCCEED = 0
        const val MODE_NEW_PASSWORD_VALID = 1
        const val MODE_PASSWORD_VALID = 2
    }
}
