package account

import app.validation.RegexValidator
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.ui.main.account.ResetPasswordFragment

/**
 * The empty pattern is not used; validate is overridden to compare the text directly.
 */
class PasswordMatchValidator(private val fragment: ResetPasswordFragment, notice: String) : RegexValidator(notice, "") {

    // Validate if confirm password is matched to new password in password reset page
    override fun validate(input: String): Boolean {
        val binding = fragment.binding
        // An exact comparison with the new-password field's current text, so both empty counts as
        // a match.
        return input == (binding.input1 as TextInput).editText.text.toString()
    }
}
