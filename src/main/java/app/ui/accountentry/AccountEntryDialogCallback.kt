/*
 * Reacts to a dialog button for AccountEntryFragment, where only the kind fixed at construction
 * decides the action. Kinds 0, 1 and 2 navigate to the same destination and then finish the
 * hosting activity. Any other kind, including the 3 passed by AccountEntryClickListener, requests
 * signOut(true) and hands its result to SignOutResultHandler through ObserverWrapper, observed
 * with the fragment's view lifecycle owner.
 */
package app.ui.accountentry

import io.mirilin.dalretia.R
import androidx.navigation.fragment.findNavController
import app.click.ObserverAdapter as ObserverWrapper
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.ui.main.account.entry.AccountEntryFragment

class AccountEntryDialogCallback(
    private val fragment: AccountEntryFragment,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // The arguments are cast even though no branch uses them, so a caller passing other types
        // gets a ClassCastException.
        val status = p1 as Int
        val actionType = p2 as DialogActionType
        val inputText = p3 as String?
        return when (this.kind) {
            0 -> {
                this.fragment.findNavController().navigate(R.id.account_entry_dialog_any)
                // Runs after navigate, so the navigation is requested before the activity is
                // finished.
                this.fragment.requireActivity().finish()
            }
            1, 2 -> {
                this.fragment.findNavController().navigate(R.id.account_entry_dialog_any)
                this.fragment.requireActivity().finish()
            }
            else -> {
                // Creates the fragment's view model if it is not there yet
                fragment.viewModel
                val callback = SignOutResultHandler(this.fragment)
                UserRepository.signOut(true).observe(
                    fragment.viewLifecycleOwner,
                    ObserverWrapper(21, callback)
                )
            }
        }
    }
}
