/*
 * Handles the result that a social sign-in delivers to SigninEntryFragment. A result without an
 * error code counts as success: the payload is decrypted into an account, stored, and reported to
 * the fragment's callback through a LiveData of LOADING then SUCCESS or ERROR. A result with an
 * error code is parsed as a number and shown as a dialog. Decryption depends on the view model's
 * signInAttrConfig, set earlier by the sign-in option flow.
 */
package io.mirilin.dalretia.ui.signin.entry

import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import androidx.lifecycle.liveData
import app.customtabs.OneShot
import app.customtabs.Resource
import app.signin.SharedSignInData
import parsing.NumberParser
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.storage.preference.Preference
import io.mirilin.dalretia.storage.preference.data.BiometricsAuthUserData
import ui.signin.BiometricsAuthStore

internal class SocialLogInResultHandler(
    private val fragment: SigninEntryFragment
) : Function1<Any?, Any?> {
    override fun invoke(result: Any?) {
        val oneShot =
            result as OneShot<SharedSignInData?>
        // If take() gives null there is nothing to handle, so the call ends.
        val value = oneShot.take() ?: return
        // A null or empty error code means sign-in succeeded.
        if (value.errorCode.isNullOrEmpty()) {
            val vm = fragment.viewModelLazy.value as SigninEntryViewModel
            val ctx = fragment.requireContext()
            val encryptedResult = value.data
            // The fragment observes this with viewLifecycleOwner, so updates arrive only while its
            // view is alive.
            liveData {
                emit(OneShot(Resource(Status.LOADING, null)))
                try {
                    // Any failure here ends as ERROR with EXCEPTION_ERROR, including a null
                    // payload, a null accountDao or a failed decryption.
                    val accountInfo = SigninEntryViewModel.decryptAccountInfo(vm, encryptedResult!!)
                    UserRepository.accountDao!!.updateAccount(accountInfo)
                    with(BiometricsAuthStore.lock.forContext(ctx)) {
                        // Writes a new, default BiometricsAuthUserData through the context of the
                        // biometric store's lock.
                        Preference.write(context, BiometricsAuthUserData())
                    }
                    emit(OneShot(Resource(Status.SUCCESS, null)))
                    // Returning here skips the ERROR emission below, which runs only after an
                    // exception.
                    return@liveData
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                emit(OneShot(Resource(Status.ERROR, null, EXCEPTION_ERROR, null)))
            }.observe(fragment.viewLifecycleOwner, fragment.callback)
            return
        }
        // EXCEPTION_ERROR is the fallback value given to parseIntOr for the error code string.
        val errCode = NumberParser.parseIntOr(EXCEPTION_ERROR, value.errorCode)
        // Code 40301 gets the sign-up error dialog; every other code uses the general error config
        // for that code.
        if (errCode == 40301) {
            val title =
                fragment.getString(R.string.in_app_browser_error_signup_title_default)
            val message =
                fragment.getString(R.string.in_app_browser_authentication_error_signup_msg)
            val buttonText = fragment.getString(R.string.close)
            fragment.showMessageDialog(
                errCode,
                title = title, message = message,
                mainAction = StyledDialogParams(buttonText, null)
            )
        } else {
            val config = fragment.requireContext().createGeneralErrorConfig(errCode)
            with(fragment) {
                showDialog(config)
            }
        }
    }
}
