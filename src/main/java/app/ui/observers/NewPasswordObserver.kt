/*
 * Reacts to new-password screen state. Type 0 reads the one-shot result of setting a new password
 * and turns it into a loading dialog, a queued success step or an error dialog. Any other type
 * treats the value as a Boolean that enables or disables the submit button.
 */
package app.ui.observers

import android.util.Log
import androidx.lifecycle.Observer
import app.customtabs.OneShot
import app.customtabs.Resource
import app.ui.callbacks.FragmentActionCallback
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.signin.forgetpassword.NewPasswordFragment
import io.mirilin.product.dalretia.services.account.model.v1.INCORRECT_CONFIRMATION_CODE_ERROR

internal class NewPasswordObserver(private val fragment: NewPasswordFragment, private val type: Int) :
    Observer<Any> {
    override fun onChanged(o: Any) {
        when (type) {
            0 -> {
                // A null from take() or an unlisted status falls through to the empty branch.
                val resource = (o as OneShot<Resource<Void>>).take()
                when (resource?.status) {
                    Status.LOADING -> fragment.showLoadingDialog(0, timeout = 30000L)
                    // On success, NewPasswordTask with index 1 is queued as a function reference;
                    // it hands the email to sign-in and navigates there.
                    Status.SUCCESS -> fragment.enqueueDialog(NewPasswordTask(fragment, 1)::invoke)
                    Status.ERROR -> {
                        val errorCode = resource.errorCode
                        // An incorrect confirmation code gets its own title, body and a
                        // FragmentActionCallback with 4. Every other error shows a generic failure
                        // text with a formatted support contact and no callback, and is logged.
                        if (errorCode == INCORRECT_CONFIRMATION_CODE_ERROR) {
                            fragment.showConfirmDialog(errorCode, fragment.getString(R.string.msg_password_reset_failed),
                                fragment.getString(R.string.msg_password_reset_body),
                                FragmentActionCallback(fragment, 4))
                        } else {
                            fragment.showConfirmDialog(errorCode,
                                fragment.getString(R.string.lbl_confirmation_symbol),
                                String.format(fragment.getString(R.string.lbl_failed_formatted), "support@vendor.example"),
                                null)
                            // Logged with an empty tag; a resource without an exception logs the
                            // text null.
                            Log.e("", "set new password error: " + resource.exception?.message)
                        }
                    }
                    else -> {}
                }
            }
            else -> fragment.binding.apply { submitButton.isEnabled = o as Boolean }
        }
    }
}
