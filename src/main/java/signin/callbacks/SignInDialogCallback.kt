/*
 * Handles dialog buttons and cancel for sign-in; the three arguments are ignored and only the
 * index decides. Indices 0 and 1 store showEnableBiometrics as false before finishing sign-in.
 * Index 2 and higher navigate, and each path returns Unit.
 */
package signin.callbacks

import io.mirilin.dalretia.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.storage.preference.Preference
import io.mirilin.dalretia.storage.preference.data.SettingConfig
import io.mirilin.dalretia.ui.signin.signin.SignInFragment

/**
 * Index 0 serves the enable-biometrics button and index 1 its cancel; 2, 3 and 4 serve the error
 * dialog buttons built in SignInActionHandler.
 */
class SignInDialogCallback(
    val fragment: SignInFragment,
    val index: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(code: Any?, type: Any?, data: Any?): Any? {
        val signInFragment = fragment
        when (index) {
            0 -> {
                // The stored config is read, one flag is changed and the whole object is written
                // back before navigateAndFinish, so the choice persists past this screen.
                val updatedSettingConfig = Preference.read(signInFragment.requireContext(), SettingConfig::class.java)
                updatedSettingConfig.showEnableBiometrics = false
                Preference.write(signInFragment.requireContext(), updatedSettingConfig)
                signInFragment.navigateAndFinish()
            }
            1 -> {
                val updatedSettingConfig = Preference.read(signInFragment.requireContext(), SettingConfig::class.java)
                updatedSettingConfig.showEnableBiometrics = false
                Preference.write(signInFragment.requireContext(), updatedSettingConfig)
                signInFragment.navigateAndFinish()
            }
            // This branch calls the controller's navigate directly, while the default branch goes
            // through NavigationHelper with an action-only direction.
            2 -> signInFragment.findNavController().navigate(R.id.sign_in_dialog_three_arg_function)
            3 -> signInFragment.navigateUp()
            else -> NavigationHelper.navigate(signInFragment.findNavController(), ActionOnlyNavDirections(R.id.sign_in_dialog_item))
        }
        return Unit
    }
}
