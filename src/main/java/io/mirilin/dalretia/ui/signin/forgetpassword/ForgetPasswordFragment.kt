/*
 * Collects an e-mail address and asks the backend to send a password-reset message for it. The
 * input field reports its validity through a LiveData that drives the primary button. A click
 * stores the address in the activity-scoped ForgetPasswordViewModel, where the next screen reads
 * it, then observes the LiveData returned by forgotPassword. Each event first toggles the button
 * for loading and is then handed to FragmentEventObserver. onViewCreated runs before
 * onActivityCreated, which is what lets the latter read binding.
 */
package io.mirilin.dalretia.ui.signin.forgetpassword

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import app.ui.callbacks.FragmentActionCallback
import app.ui.observers.FragmentEventObserver
import app.binding.InputButtonBinding
import app.screens.ScreenAction
import app.validation.InputVerifier
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.util.Status

class ForgetPasswordFragment : NDBaseFragment() {

    override val layoutResId: Int? = R.layout.forget_password_fragment

    override val menuResId: Int? = null

    lateinit var binding: InputButtonBinding

    /**
     * Built on first use, in onViewCreated, by invoking a ScreenAction and casting the result; the
     * rules are then handed to the input field.
     */
    private val validators by lazy { ScreenAction(this, 23)() as List<InputVerifier> }

    /**
     * Scoped to the activity, so NewPasswordFragment gets this same instance and sees the e-mail
     * stored here.
     */
    val viewModel: ForgetPasswordViewModel by activityViewModels()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        with(binding.inputField) {
            // The button follows the field's validity, so invalid input disables it.
            validationState.observe(viewLifecycleOwner) { isValid ->
                binding.primaryButton.isEnabled = isValid
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = InputButtonBinding.bind(view)

        binding.inputField.setRules(validators)

        binding.primaryButton.setOnClickListener {
            val email = binding.inputField.editText.text.toString()
            viewModel.email = email
            // Each click builds a new LiveData and so a new request, because the liveData block
            // starts once this observer becomes active; LOADING disables the button and SUCCESS or
            // ERROR enables it again.
            viewModel.forgotPassword(email).observe(viewLifecycleOwner) { event ->
                event.peekContent()?.let { resource ->
                    binding.primaryButton.isEnabled = resource.status != Status.LOADING
                }
                // On success the code screen follows; an error shows its dialog.
                FragmentEventObserver(0, this, email).onChanged(event)
            }
        }
    }


    /**
     * Shows a dialog with the given headline and message and an OK button.
     *
     * @param dialogId request code of the dialog
     * @param title headline of the dialog
     * @param message message
     * @param callback callback of the OK button
     */
    fun showConfirmDialog(dialogId: Int, title: String, message: String, callback: FragmentActionCallback?) {
        DialogConfig(
            status = dialogId,
            type = NDDialog.Type.HORIZONTAL_ACTION,
            title = title,
            message = MessageText(message),
            mainAction = StyledDialogParams(getString(R.string.ok), null).apply {
                this.callback = callback
            }
        ).also {
            showDialog(it)
        }
    }
}
