/*
 * Acts as a no-argument action for the verification fragment, with mode chosen at construction.
 * Mode 0 shows a verification-email-sent dialog with a plain OK button, mode 1 navigates to a
 * fixed destination, and any other mode shows an address-already-in-use dialog.
 * SignUpVerifyObserver queues these modes from its result handling: mode 0 after its mode 1 stream
 * succeeds, and modes 1 and 2 after its mode 2 stream succeeds or fails.
 */
package app.signup

import androidx.navigation.fragment.findNavController
import kotlin.Function0
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.ui.signin.signup.SignUpVerifyFragment

class SignUpVerifyDialogProvider(
    private val fragment: SignUpVerifyFragment,
    private val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        with(fragment) {
            when (mode) {
                0 -> {
                    val type = NDDialog.Type.VERTICAL_ACTION
                    val header = getString(R.string.verification_email_sent)
                    val message = MessageText(getString(R.string.verification_body))
                    val primaryAction = StyledDialogParams(getString(R.string.ok), null)
                    // This dialog passes status 0 and the vertical-action type, and its only
                    // button is OK with a null second argument and no callback set.
                    showDialog(
                        DialogConfig(
                            status = 0,
                            type = type,
                            title = header,
                            message = message,
                            mainAction = primaryAction
                        )
                    )
                }

                1 -> findNavController().navigate(R.id.sign_up_verify_dialog_provider_item)

                else -> {
                    val header = getString(R.string.sign_up_error_already_in_use_header)
                    val message = MessageText(getString(R.string.sign_up_error_already_in_use_body))
                    val primaryAction = StyledDialogParams(getString(R.string.ok), null)
                    // Tapping OK runs SignUpVerifyNavAction mode 0, which navigates from the
                    // verify screen to the name screen.
                    primaryAction.callback = SignUpVerifyNavAction(this, 0)
                    // No type is passed here, so DialogConfig's default type applies. Status 9023
                    // is passed as given.
                    showDialog(
                        DialogConfig(
                            status = 9023,
                            title = header,
                            message = message,
                            mainAction = primaryAction
                        )
                    )
                }
            }
        }
    }
}
