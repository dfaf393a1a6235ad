/*
 * Acts as a dialog-button callback that ignores its three arguments and navigates the verification
 * fragment. Mode 0 goes to the name screen, and any other mode uses the self action to open the
 * verification screen again.
 */
package app.signup

import androidx.navigation.fragment.findNavController
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.ui.signin.signup.SignUpVerifyFragment

class SignUpVerifyNavAction(
    private val fragment: SignUpVerifyFragment,
    private val mode: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(code: Any?, button: Any?, payload: Any?): Any? = run {
        when (mode) {
            0 -> fragment.findNavController().navigate(R.id.action_signUpVerifyFragment_to_signUpNameFragment)
            else -> fragment.findNavController().navigate(R.id.action_signUpVerifyFragment_self)
        }
    }
}
