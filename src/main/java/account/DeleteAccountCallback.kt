/*
 * Supplies, by mode, either the input checks for the delete-account confirmation field or the
 * steps run after a successful deletion.
 */
package account

import androidx.navigation.fragment.findNavController
import app.validation.FormatValidator
import app.validation.InputVerifier
import app.validation.RegexValidator
import io.mirilin.dalretia.R
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.ui.main.account.DeleteAccountFragment

class DeleteAccountCallback(private val fragment: DeleteAccountFragment, private val mode: Int) : () -> Any {
    // Callback class for delete account page
    override fun invoke(): Any = when (mode) {
        MODE_INPUT_VERIFIERS -> listOf<InputVerifier>(
            FormatValidator(
                fragment.getString(R.string.err_wrong_email), 1),
            RegexValidator(
                fragment.getString(R.string.err_wrong_email),
                "^${Regex.escape(UserAgent.accountInfo?.email.orEmpty())}$"
            )
        )
        else -> {
            // Logout when successfully deleting account
            fragment.findNavController().navigate(R.id.action_deleteAccountFragment_to_signOutFragment)
            // finishAffinity closes this activity and the ones below it in the task, after
            // navigation to the sign-out screen has been requested.
            fragment.requireActivity().finishAffinity()
        }
    }

    companion object {
        private const val MODE_INPUT_VERIFIERS = 0
    }
}
