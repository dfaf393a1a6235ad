/*
 * Returns, by mode, the validators for the password-reset fields or the action run after a
 * successful reset.
 */
package account

import app.validation.RegexValidator
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.account.ResetPasswordFragment

class ResetPasswordCallback(private val fragment: ResetPasswordFragment, private val mode: Int) : () -> Any {
    // Callback class for password reset page
    override fun invoke(): Any = when (mode) {
        MODE_FROM_LOGIN_PAGE_VALIDATORS -> {
            // The first rule only needs a non-whitespace first character. The second needs 8 to 20
            // printable non-space ASCII characters with at least one digit, uppercase letter,
            // lowercase letter and symbol. Example: "Abcdef1!" passes, but "abcdef1!" fails
            // because it has no uppercase letter.
            arrayListOf(
                RegexValidator(
                    fragment.getString(R.string.err_msg_invalid_password),
                    "^\\S[\\w\\d\\s\\S]{0,}$"
                ),
                RegexValidator(
                    fragment.getString(R.string.err_msg_invalid_password),
                    "^(?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?=.*[^a-zA-Z\\d])[\\x21-\\x7E]{8,20}$"
                )
            )
        }
        MODE_SHOW_MESSAGE_PAGE -> {
            fragment.navigateUp()
            // navigateUp's result is dropped, so this branch returns Unit.
            Unit
        }
        else -> {
            // The confirm field must equal the new-password field's text and also meet the same
            // strength rule.
            arrayListOf(
                PasswordMatchValidator(
                    fragment,
                    fragment.getString(R.string.err_password_mismatch)
                ),
                RegexValidator(
                    fragment.getString(R.string.err_msg_invalid_password),
                    "^(?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?=.*[^a-zA-Z\\d])[\\x21-\\x7E]{8,20}$"
                )
            )
        }
    }

    companion object {
        const val MODE_FROM_LOGIN_PAGE_VALIDATORS = 0
        const val MODE_SHOW_MESSAGE_PAGE = 1
    }
}
