/*
 * Acts as a one-argument callback for the sign-up name fragment; the mode given at construction
 * selects the state it handles. Mode 0 unwraps a one-shot Resource and turns its status into a
 * loading dialog, a queued success screen action or a queued error handler. Modes 1 to 5, and any
 * mode above 5, copy a Boolean into one validity or progress field of the fragment's view model.
 */
package app.signup

import app.solvotec.FragmentErrorHandler
import kotlin.Function1
import app.customtabs.OneShot
import app.customtabs.Resource
import app.screens.ScreenAction
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.signin.signup.SignUpNameFragment

class SignUpNameStateHandler(
    private val fragment: SignUpNameFragment,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        with(fragment) {
            when (mode) {
                0 -> {
                    // A null resource gives a null status, which falls to the else branch, so no
                    // dialog is shown or queued.
                    val resource = (arg as OneShot<*>).take() as Resource<*>?
                    when (resource?.status) {
                        // The user cannot dismiss this loading dialog, and it times out after
                        // 30000 ms. Its cancel callback is SignUpNameDialogAction mode 2.
                        Status.LOADING -> showLoadingDialog(
                            dialogId = 0,
                            isCancelable = false,
                            timeout = 30000L,
                            cancelCallback = SignUpNameDialogAction(this, 2)
                        )

                        Status.SUCCESS -> enqueueDialog(ScreenAction(this, 27)::invoke)

                        Status.ERROR -> enqueueDialog(FragmentErrorHandler(15, resource, this)::invoke)

                        else -> Unit
                    }
                }

                1 -> {
                    // A null argument makes !! throw NullPointerException, and a non-Boolean one
                    // throws ClassCastException. The same holds for every Boolean branch below.
                    viewModel.isNameValid.value = (arg as Boolean?)!!
                }

                2 -> {
                    viewModel.isEmailValid.value = (arg as Boolean?)!!
                }

                3 -> {
                    viewModel.isPasswordValid.value = (arg as Boolean?)!!
                }

                4 -> {
                    viewModel.isTermsAccepted.value = (arg as Boolean?)!!
                }

                5 -> {
                    viewModel.isAgeValid.value = (arg as Boolean?)!!
                }

                else -> {
                    viewModel.isCodeSent.value = (arg as Boolean?)!!
                }
            }
        }
    }
}
