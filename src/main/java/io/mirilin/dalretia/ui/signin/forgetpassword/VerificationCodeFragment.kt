package io.mirilin.dalretia.ui.signin.forgetpassword

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.HeaderFormBinding
import app.click.ViewClickHandler
import app.ui.callbacks.FragmentActionCallback
import app.ui.observers.VerificationCodeObserver
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment

/**
 * Screen between the forgotten-password email and the new password: the code sent by mail is typed
 * here and kept on the shared view model for the next screen.
 */
class VerificationCodeFragment : NDBaseFragment() {

    override val layoutResId: Int? = R.layout.verification_code_fragment

    override val menuResId: Int? = null

    lateinit var binding: HeaderFormBinding

    // Kept as the Lazy itself; the click handler reads it through value.
    val viewModel = activityViewModels<ForgetPasswordViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = HeaderFormBinding.bind(view)

        // The submit button follows the validity of the code field.
        binding.inputField.validationState.observe(viewLifecycleOwner, VerificationCodeObserver(this, 1))
        binding.submitButton.setOnClickListener(ViewClickHandler(this, 25))
    }

    /**
     * Shows a dialog with the given headline and message and an OK button that runs callback, if
     * any.
     */
    fun showActionDialog(dialogId: Int, title: String, message: String, callback: FragmentActionCallback?) {
        showDialog(
            DialogConfig(
                status = dialogId,
                type = NDDialog.Type.HORIZONTAL_ACTION,
                title = title,
                message = MessageText(message),
                mainAction = StyledDialogParams(getString(R.string.ok), null).apply {
                    this.callback = callback
                }
            )
        )
    }
}
