/*
 * Runs sign-up with the view model's stored email and this password, and the fragment's password
 * watcher observes the result; without a stored email it does nothing.
 */
package io.mirilin.dalretia.ui.signin.signup

class SignUpPasswordSubmitAction(val fragment: SignUpPwdFragment, val password: String) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val email = viewModel.email

        if (email != null) {
            viewModel.signUp(email, password)
                .observe(fragment.viewLifecycleOwner, fragment.passwordWatcher)
        }
    }
}
