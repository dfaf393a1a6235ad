/*
 * Handles verification-code screen state. Type 0 unwraps a one-shot Resource: it shows a loading
 * dialog with a 30000 timeout, queues ScreenAction 24 on success, or queues FragmentErrorHandler
 * 11 on error. Any other type treats the value as a Boolean for the submit button.
 */
package app.ui.observers

import androidx.lifecycle.Observer
import app.solvotec.FragmentErrorHandler
import app.customtabs.OneShot
import app.customtabs.Resource
import app.screens.ScreenAction
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.signin.forgetpassword.VerificationCodeFragment

internal class VerificationCodeObserver(private val fragment: VerificationCodeFragment, private val type: Int) :
    Observer<Any> {

    override fun onChanged(any: Any) {
        when (type) {
            0 -> {
                // take() may give null, which, like any unlisted status, reaches the empty branch.
                val resource = (any as OneShot<Resource<*>>).take()
                when (resource?.status) {
                    Status.LOADING -> fragment.showLoadingDialog(0, timeout = 30000L)
                    Status.SUCCESS -> fragment.enqueueDialog(ScreenAction(fragment, 24)::invoke)
                    Status.ERROR -> fragment.enqueueDialog(
                        FragmentErrorHandler(11,
                            resource,
                            fragment)::invoke)
                    else -> {}
                }
            }
            else -> fragment.binding.apply { submitButton.isEnabled = any as Boolean }
        }
    }
}
