/*
 * Responds to BiometricPrompt results for a SetBiometricFragment. An error unchecks the fragment's
 * biometric switch. A failed attempt is only logged. A success asks the fragment's view model to
 * enable biometrics locally.
 */
package app.biometrics

import android.util.Log
import androidx.biometric.BiometricPrompt
import io.mirilin.dalretia.ui.main.account.biometrics.SetBiometricFragment

/**
 * Biometric auth callback for [SetBiometricFragment]
 */
class BiometricAuthCallback(private val fragment: SetBiometricFragment) :
    BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        Log.d(SetBiometricFragment.TAG, "$errorCode :: $errString")
        // Only the error path reverts the switch. onAuthenticationFailed leaves it alone, because
        // a rejected attempt does not end the prompt.
        fragment.switchBiometric.isChecked = false
    }

    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        Log.d(SetBiometricFragment.TAG, "Authentication failed for an unknown reason")
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        Log.d(SetBiometricFragment.TAG, "Authentication was successful")
        // Only enables biometrics in local storage
        fragment.viewModel.enableBiometricInLocal()

    }
}
