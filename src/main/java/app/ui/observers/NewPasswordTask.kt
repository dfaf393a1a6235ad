/*
 * Supplies two actions for the new-password screen, chosen by index. Index 0 returns the password
 * validators. Any other index finishes the flow by handing the email to the sign-in back stack
 * entry, showing a toast and navigating to sign-in.
 */
package app.ui.observers

import android.util.Log
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.validation.RegexValidator
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.signin.forgetpassword.NewPasswordFragment

internal class NewPasswordTask(private val fragment: NewPasswordFragment, private val index: Int) : Function0<Any?> {
    override fun invoke(): Any {
        return when (index) {
            // Requires 8 to 20 printable ASCII characters without space (0x21 to 0x7E), with at
            // least one digit, one uppercase letter, one lowercase letter and one character that
            // is neither a letter nor a digit. Abcdef1! passes, while abcdef1! fails for lack of
            // an uppercase letter.
            0 -> listOf(
                RegexValidator(fragment.getString(R.string.msg_failure_new_password),
                    "^(?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?=.*[^a-zA-Z\\d])[\\x21-\\x7E]{8,20}$")
            )
            else -> {
                // getBackStackEntry throws IllegalArgumentException when sign-in is not on the
                // back stack; catching it lets the toast and navigation still happen, only without
                // the email handoff.
                try {
                    fragment.findNavController().getBackStackEntry(R.id.signInFragment).savedStateHandle.set(
                        "email", fragment.viewModel.email
                    )
                } catch (e: IllegalArgumentException) {
                    Log.d("NewPasswordFragment", "IllegalArgumentException: " + e.localizedMessage)
                }
                Toast.makeText(fragment.activity, R.string.msg_success_password_set, Toast.LENGTH_SHORT).show()
                fragment.findNavController().navigate(R.id.action_newPasswordFragment_to_signInFragment)
            }
        }
    }
}
