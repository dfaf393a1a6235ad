/*
 * Turns a failed Resource into an error dialog on the verification fragment, choosing by mode and
 * by the resource's error code. Mode 0 handles only the attempt-limit code, with a dialog whose OK
 * button opens the verify screen again through SignUpVerifyNavAction mode 1. Any other mode maps
 * two codes to their own dialogs, which have only an OK button. In both modes every unmatched code
 * goes to the fragment's contact-support dialog. SignUpVerifyObserver queues mode 0 for its mode 1
 * stream and mode 1 for its mode 0 stream.
 */
package app.signup

import kotlin.Function0
import io.mirilin.product.dalretia.services.account.model.v1.ATTEMPT_LIMIT_EXCEEDED_SENT_MAIL_ERROR
import io.mirilin.product.dalretia.services.account.model.v1.DUPLICATED_USER_ERROR
import io.mirilin.product.dalretia.services.account.model.v1.INCORRECT_CONFIRMATION_CODE_ERROR
import app.customtabs.Resource
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.ui.signin.signup.SignUpVerifyFragment

class SignUpVerifyErrorHandler(
    private val result: Resource<*>,
    private val fragment: SignUpVerifyFragment,
    private val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        with(fragment) {
            when (mode) {
                // The code is compared by equality, so any value other than the attempt-limit code
                // goes to contact support; this includes null, if errorCode can be null.
                0 -> if (result.errorCode == ATTEMPT_LIMIT_EXCEEDED_SENT_MAIL_ERROR) {
                    val header = getString(R.string.error_code_limit)
                    val message = MessageText(getString(R.string.error_code_body))
                    val primaryAction = StyledDialogParams(getString(R.string.ok), null)
                    // OK uses the verify fragment's self action, which navigates to the verify
                    // destination again.
                    primaryAction.callback = SignUpVerifyNavAction(this, 1)
                    // Status 9025 is passed as given, and the default dialog type applies because
                    // none is set.
                    showDialog(
                        DialogConfig(
                            status = 9025,
                            title = header,
                            message = message,
                            mainAction = primaryAction
                        )
                    )
                } else {
                    showContactSupportDialog()
                }

                else -> when (result.errorCode) {
                    // No callback is set on OK for this dialog or for the next one. They differ
                    // only in texts and in their statuses, 9020 and 9021.
                    DUPLICATED_USER_ERROR -> {
                        val header = getString(R.string.error_300)
                        val message = MessageText(getString(R.string.verification_code_typo))
                        val primaryAction = StyledDialogParams(getString(R.string.ok), null)
                        showDialog(
                            DialogConfig(
                                status = 9020,
                                title = header,
                                message = message,
                                mainAction = primaryAction
                            )
                        )
                    }

                    INCORRECT_CONFIRMATION_CODE_ERROR -> {
                        val header = getString(R.string.error_301)
                        val message = MessageText(getString(R.string.verification_code_already_used))
                        val primaryAction = StyledDialogParams(getString(R.string.ok), null)
                        showDialog(
                            DialogConfig(
                                status = 9021,
                                title = header,
                                message = message,
                                mainAction = primaryAction
                            )
                        )
                    }

                    else -> showContactSupportDialog()
                }
            }
        }
    }
}
