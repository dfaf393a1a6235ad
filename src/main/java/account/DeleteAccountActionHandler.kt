/*
 * Runs a button action on the delete-account page chosen by mode, and never reads its three call
 * arguments. One mode clears the password field and moves to the terms page, and another starts
 * deletion and feeds the result to the fragment's validation observer. Any other mode only clears
 * the field.
 */
package account

import androidx.navigation.fragment.findNavController
import app.util2.getContentText
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.ui.main.account.DeleteAccountFragment

class DeleteAccountActionHandler(private val fragment: DeleteAccountFragment, private val mode: Int) : Function3<Any?, Any?, Any?, Any?> {
    // Action handler for delete account page
    override fun invoke(position: Any?, action: Any?, message: Any?): Any? = run {
        when (mode) {
            MODE_RESET_TEXTFIELD -> {
                fragment.textInput.editText.setText("")
                fragment.findNavController().navigate(R.id.action_deleteAccountFragment_to_termsAndConditionsFragment)
            }
            MODE_DELETE_ACCOUNT -> {
                // With a password on record, the typed text is sent for checking; without one,
                // deletion is forced without it. Observing with viewLifecycleOwner stops updates
                // once the fragment's view is destroyed.
                if (fragment.navArgs.hasPwd) {
                    val password = fragment.textInput.getContentText()
                    fragment.viewModel.deleteAccount(password)
                            .observe(fragment.viewLifecycleOwner, fragment.validationObserver)
                } else {
                    fragment.viewModel.forceDeleteAccount()
                            .observe(fragment.viewLifecycleOwner, fragment.validationObserver)
                }
            }
            else -> {
                fragment.textInput.editText.setText("")
            }
        }
    }

    companion object {
        const val MODE_RESET_TEXTFIELD = 0
        const val MODE_DELETE_ACCOUNT = 1
    }
}
