/*
 * Observes the password sign-up fragment; the mode fixed at construction picks what it reacts to.
 * Mode 0 unwraps a one-shot Resource and shows a loading dialog. On success it queues
 * SignUpPwdRulesProvider mode 1, which navigates on, and on error it queues an error handler. Any
 * other mode enables or disables the submit button from a Boolean.
 */
package app.signup

import androidx.lifecycle.Observer
import app.solvotec.FragmentErrorHandler
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.signin.signup.SignUpPwdFragment

class SignUpPwdObserver(
    private val fragment: SignUpPwdFragment,
    private val mode: Int
) : Observer<Any?> {

    override fun onChanged(arg: Any?) {
        with(fragment) {
            when (mode) {
                0 -> {
                    val resource = (arg as OneShot<*>).take() as Resource<*>?
                    when (resource?.status) {
                        Status.LOADING -> showLoadingDialog(
                            dialogId = 0,
                            timeout = 30000L
                        )

                        Status.SUCCESS -> enqueueDialog(SignUpPwdRulesProvider(this, 1)::invoke)

                        Status.ERROR -> enqueueDialog(FragmentErrorHandler(16, resource, this)::invoke)

                        else -> Unit
                    }
                }

                else -> {
                    // The cast is to a non-null Boolean, so a null or non-Boolean value throws
                    // instead of leaving the button unchanged.
                    val enabled = arg as Boolean
                    (binding.submitButton as FilledButton).isEnabled = enabled
                }
            }
        }
    }
}
