/*
 * Acts as a no-argument provider for the password fragment. Mode 0 returns two regex validators
 * that share the password-required message; any other mode navigates to a fixed destination and
 * returns Unit.
 */
package app.signup

import androidx.navigation.fragment.findNavController
import kotlin.Function0
import app.validation.RegexValidator
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.signin.signup.SignUpPwdFragment

class SignUpPwdRulesProvider(
    private val fragment: SignUpPwdFragment,
    private val mode: Int
) : Function0<Any> {

    override fun invoke(): Any = when (mode) {
        // The first rule only needs a non-whitespace first character. The second needs 8 to 20
        // printable ASCII characters with at least one digit, one uppercase letter, one lowercase
        // letter and one other symbol; for example, "Abcdef1!" passes and "abcdef1!" fails.
        0 -> listOf(
            RegexValidator(
                fragment.getString(R.string.errorPasswordRequired),
                "^\\S[\\w\\d\\s\\S]{0,}$"
            ),
            RegexValidator(
                fragment.getString(R.string.errorPasswordRequired),
                "^(?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?=.*[^a-zA-Z\\d])[\\x21-\\x7E]{8,20}$"
            )
        )

        else -> {
            fragment.findNavController().navigate(R.id.sign_up_pwd_rules_provider_any)
            Unit
        }
    }
}
