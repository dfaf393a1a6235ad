/*
 * Observes results for the verification fragment, with the mode fixed at construction. Modes 0 and
 * 1 unwrap one-shot Resources. On success, mode 0 logs a sign_up analytics event and starts a
 * sign-in with the stored email and password, handing that result to the fragment's
 * focusChangeListener. On success, mode 1 queues the email-sent dialog. Errors from modes 0 and 1
 * go to SignUpVerifyErrorHandler modes 1 and 0 respectively. Mode 2 takes a plain Resource and
 * queues navigation or the already-in-use dialog. Any other mode toggles the submit button.
 */
package app.signup

import android.os.Bundle
import androidx.lifecycle.Observer
import com.google.firebase.analytics.FirebaseAnalytics
import app.customtabs.OneShot
import app.customtabs.Resource
import app.analytics.Analytics
import app.analytics2.FirebaseAnalyticsHolder
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.repository.AccountNetworkResource
import io.mirilin.dalretia.ui.signin.signup.SignUpVerifyFragment

class SignUpVerifyObserver(
    private val fragment: SignUpVerifyFragment,
    private val mode: Int
) : Observer<Any?> {

    override fun onChanged(arg: Any?) {
        with(fragment) {
            when (mode) {
                0 -> {
                    val resource = (arg as OneShot<*>).take() as Resource<*>?
                    when (resource?.status) {
                        // This stream waits up to 45000 ms before the loading dialog times out,
                        // against 30000 ms in mode 1.
                        Status.LOADING -> showLoadingDialog(
                            dialogId = 0,
                            timeout = 45000L
                        )

                        Status.SUCCESS -> {
                            Analytics.remoteConfig
                            // The sign_up event carries two string parameters: method set to
                            // "email" and a fixed package name.
                            val analytics: FirebaseAnalytics = FirebaseAnalyticsHolder.getAnalytics()
                            val bundle = Bundle()
                            bundle.putString("method", "email")
                            bundle.putString("pkg_name", "io.mirilin.dalretia.enearch")
                            analytics.logEvent("sign_up", bundle)

                            // Sign in with the credentials that were just registered
                            val email = viewModel.email!!
                            // Both values must have been set on the view model by this point,
                            // because a null email or password makes !! throw before any sign-in
                            // starts.
                            val password = viewModel.password!!
                            // Observing with viewLifecycleOwner ties the sign-in result to the
                            // fragment's view lifecycle, so updates stop once the view is
                            // destroyed.
                            AccountNetworkResource(email, password).getResult()
                                .observe(viewLifecycleOwner, focusChangeListener)
                        }

                        // The !! cannot fail here, because a null resource has a null status and
                        // never matches ERROR.
                        Status.ERROR -> enqueueDialog(SignUpVerifyErrorHandler(resource!!, this, 1))

                        else -> Unit
                    }
                }

                1 -> {
                    val resource = (arg as OneShot<*>).take() as Resource<*>?
                    when (resource?.status) {
                        Status.LOADING -> showLoadingDialog(
                            dialogId = 0,
                            timeout = 30000L
                        )

                        Status.SUCCESS -> enqueueDialog(SignUpVerifyDialogProvider(this, 0))

                        Status.ERROR -> enqueueDialog(SignUpVerifyErrorHandler(resource!!, this, 0))

                        else -> Unit
                    }
                }

                2 -> {
                    // Unlike modes 0 and 1, this argument is not wrapped in a OneShot. A null or
                    // non-Resource value throws on the cast, and a LOADING status does nothing.
                    val result = arg as Resource<*>
                    when (result.status) {
                        Status.SUCCESS -> enqueueDialog(SignUpVerifyDialogProvider(this, 1))

                        Status.ERROR -> enqueueDialog(SignUpVerifyDialogProvider(this, 2))

                        else -> Unit
                    }
                }

                else -> {
                    // The cast is to a non-null Boolean, so a null value throws rather than
                    // leaving the button state unchanged.
                    val enabled = arg as Boolean
                    binding.submitButton.isEnabled = enabled
                }
            }
        }
    }
}
