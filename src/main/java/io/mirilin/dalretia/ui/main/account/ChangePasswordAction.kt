/*
 * Reads the current and new password from the fragment's binding, starts a password change through
 * the view model, and passes each emitted result to a ResetPasswordObserver.
 */
package io.mirilin.dalretia.ui.main.account

import account.ResetPasswordObserver
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import app.util2.TextInputUtils

class ChangePasswordAction(

    private val fragment: ResetPasswordFragment

) : () -> Unit {

    // region Implementations
    override fun invoke() {
        fragment.binding.run {
            val currentPassword = TextInputUtils.getText(input as TextInput)
            val newPassword = TextInputUtils.getText(input1 as TextInput)
            val passwordChange = fragment.viewModel.changePassword(currentPassword, newPassword)
            val observer = ResetPasswordObserver(fragment, 3)
            // Each invocation makes a fresh LiveData and observer, bound to the fragment's view
            // lifecycle.
            passwordChange.observe(fragment.viewLifecycleOwner) {
                observer.invoke(it)
            }
        }
    }
    // endregion
}
