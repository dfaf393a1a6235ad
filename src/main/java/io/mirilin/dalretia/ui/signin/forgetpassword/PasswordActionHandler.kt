package io.mirilin.dalretia.ui.signin.forgetpassword

import io.mirilin.dalretia.architecture.util.Status

/**
 * Submit actions of the password reset screens, run once the network is known to be connected.
 * Kind 0 sends the reset mail for the typed email (ForgetPasswordFragment); any other kind sets the
 * typed new password with the held token (NewPasswordFragment).
 */
class PasswordActionHandler(private val fragment: Any, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> (fragment as ForgetPasswordFragment).run {
                val email = binding.inputField.editText.text.toString()
                // Kept on the shared view model so later screens can read the email.
                viewModel.email = email
                viewModel.forgotPassword(email).observe(viewLifecycleOwner) { event ->
                    event.getContentIfNotHandled()?.let { resource ->
                        binding.primaryButton.isEnabled = resource.status != Status.LOADING
                    }
                }
            }
            else -> (fragment as NewPasswordFragment).run {
                val newPassword = binding.inputField.editText.text.toString()
                // The same text is sent as new password and confirmation; the token is the view
                // model's password.
                viewModel.setNewPassword(viewModel.password, newPassword, newPassword)
                    .observe(viewLifecycleOwner, backListener)
            }
        }
    }
}
