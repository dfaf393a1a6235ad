/*
 * Lets the user enter a new password and submits it through the activity-scoped
 * ForgetPasswordViewModel. onViewCreated binds the layout and sets the headline, button text,
 * validation rules and input filters; onActivityCreated then ties the submit button to the field's
 * validity. A click calls setNewPassword with the view model's stored password and the typed
 * value. Every resulting LiveData is observed with the single backListener, which toggles the
 * button during loading and passes each event to NewPasswordObserver.
 */
package io.mirilin.dalretia.ui.signin.forgetpassword

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import app.ui.callbacks.FragmentActionCallback
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.util.Status
import app.customtabs.OneShot
import app.customtabs.Resource
import app.binding.ScanBleDeviceBinding
import android.text.InputFilter
import app.device.socket.LazyProvider
import app.ui.observers.NewPasswordTask
import app.ui.observers.NewPasswordObserver
import app.validation.InputVerifier

class NewPasswordFragment : NDBaseFragment() {

    override val layoutResId: Int? = R.layout.new_password_fragment

    override val menuResId: Int? = null

    // Handles the result of the password reset request.
    val backListener = Observer<OneShot<Resource<Unit>>> { event ->
        event.peekContent()?.let { resource ->
            binding.submitButton.isEnabled = resource.status != Status.LOADING
        }
        // On success back to sign-in; an error shows its dialog.
        NewPasswordObserver(this, 0).onChanged(event)
    }

    lateinit var binding: ScanBleDeviceBinding

    /**
     * Built on first access in onViewCreated by invoking a NewPasswordTask and casting the result
     * to rules for the field.
     */
    private val passwordValidators by lazy { NewPasswordTask(this, 0)() as List<InputVerifier> }

    private val inputFilters by lazy { LazyProvider(2)() as Array<InputFilter> }

    /**
     * Shared with ForgetPasswordFragment through the activity, so the email and password set
     * earlier are visible here.
     */
    val viewModel: ForgetPasswordViewModel by activityViewModels()


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        with(binding.inputField) {
            validationState.observe(viewLifecycleOwner) { isValid ->
                binding.submitButton.isEnabled = isValid
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ScanBleDeviceBinding.bind(view)
        binding.header.headline = getString(R.string.forget_password_title)
        binding.submitButton.setText(R.string.forget_password_submit_action)
        binding.inputField.setRules(passwordValidators)
        // Assigning filters replaces any filters the EditText already had with the ones built by
        // LazyProvider.
        binding.inputField.editText.filters = inputFilters
        binding.inputField.title = getString(R.string.new_password)
        binding.submitButton.setOnClickListener {
            val newPassword = binding.inputField.editText.text.toString()
            // The one field supplies both the new password and its confirmation;
            // viewModel.password must already be assigned or reading it throws.
            viewModel.setNewPassword(viewModel.password, newPassword, newPassword)
                .observe(viewLifecycleOwner, backListener)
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
