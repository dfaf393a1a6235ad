/*
 * Acts as a three-argument dialog callback for the sign-up name fragment; the code, button and
 * payload arguments are ignored and only the mode fixed at construction decides the effect. Mode 0
 * closes the hosting activity, mode 1 navigates to onboarding and then closes the activity, and
 * any other mode only reads strings. SignUpNameStateHandler passes mode 2 as the cancel callback
 * of its loading dialog.
 */
package app.signup

import androidx.navigation.fragment.findNavController
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.ui.signin.signup.SignUpNameFragment

class SignUpNameDialogAction(
    private val fragment: SignUpNameFragment,
    private val mode: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The result is what the chosen branch yields: Unit, or null when the activity is gone, for
     * modes 0 and 1, and the last looked-up string for any other mode.
     */
    override fun invoke(code: Any?, button: Any?, payload: Any?): Any? = run {
        when (mode) {
            // activity is null once the fragment is detached, and then the safe call skips finish
            // and nothing happens.
            0 -> fragment.activity?.finish()

            1 -> {
                fragment.findNavController().navigate(R.id.action_signup_name_to_onboarding)
                fragment.activity?.finish()
            }

            else -> {
                // The dialog texts are looked up, but no dialog is shown
                val type = NDDialog.Type.VERTICAL_ACTION
                fragment.getString(R.string.sign_up_verify_title)
                fragment.getString(R.string.fragment_error_message_4)
                fragment.getString(R.string.ok)
                fragment.getString(R.string.fragment_error_secondary_action)
            }
        }
    }
}
