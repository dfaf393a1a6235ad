package bioauth

import io.mirilin.dalretia.R
import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.ui.signin.bioauth.BioAuthPromptFragment

/**
 * action 0 skips biometric sign-in, 1 turns it on in local storage; both then leave sign-in for
 * the main screen the way the back press does.
 */
class BioAuthClickListener(
    private val fragment: BioAuthPromptFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (action == 1) {
            UserRepository.setBiometricsAuthEnabled(fragment.requireContext(), true)
        }
        NavigationHelper.navigateFrom(fragment.findNavController(), R.id.bioAuthPromptFragment, R.id.mainActivity, null)
        fragment.activity?.finish()
    }
}
