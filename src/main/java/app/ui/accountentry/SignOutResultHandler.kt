package app.ui.accountentry

import io.mirilin.dalretia.R
import androidx.navigation.fragment.findNavController
import app.customtabs.OneShot
import app.customtabs.Resource
import app.solvotec.FragmentErrorHandler
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.main.account.entry.AccountEntryFragment

/**
 * Observes the sign-out result of the account menu: a loading dialog while it runs, then the
 * sign-in screen (the activity finishes), or the error dialogs of FragmentErrorHandler.
 */
class SignOutResultHandler(private val fragment: AccountEntryFragment) : Function1<Any?, Any?> {

    override fun invoke(argument: Any?): Any? {
        // A consumed event does nothing.
        val resource = (argument as OneShot<Resource<*>>).take() ?: return Unit
        when (resource.status) {
            Status.LOADING -> fragment.showLoadingDialog(0)
            Status.SUCCESS -> fragment.dismissDialog {
                fragment.findNavController().navigate(R.id.account_entry_dialog_any)
                fragment.requireActivity().finish()
            }
            Status.ERROR -> fragment.dismissDialog(FragmentErrorHandler(24, resource, fragment))
            else -> {}
        }
        return Unit
    }
}
