/*
 * Holds the state shared by the password-reset screens and wraps each request in a liveData block
 * that runs forgotPasswordBlock or setNewPasswordBlock.
 */
package io.mirilin.dalretia.ui.signin.forgetpassword

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.liveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.customtabs.OneShot
import app.customtabs.Resource

class ForgetPasswordViewModel(application: Application) :
    AndroidViewModel(application), CoroutineScope by MainScope() {

    lateinit var password: String

    /**
     * Set by ForgetPasswordFragment on click and later sent by setNewPassword.
     */
    lateinit var email: String

    /**
     * Sent with the reset request by forgotPasswordBlock, so it must be assigned before that block
     * runs or reading it throws.
     */
    lateinit var currentLocaleLang: String

    fun forgotPassword(email: String) = liveData<OneShot<Resource<Unit>>> {
        forgotPasswordBlock(email, this@ForgetPasswordViewModel)
    }

    fun setNewPassword(tokenInput: String, newPass: String, confirmation: String) =
        liveData<OneShot<Resource<Unit>>> {
            // The request takes the e-mail, the new password and the mailed code, in that order.
            setNewPasswordBlock(email, newPass, tokenInput)
        }
}
