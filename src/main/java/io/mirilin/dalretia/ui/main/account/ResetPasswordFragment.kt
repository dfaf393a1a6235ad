/*
 * Builds the change-password screen in onViewCreated: it looks up three password inputs and a
 * submit button, wraps them in a BottomSheetBinding, then attaches validation rules, length
 * filters and the submit listener. Each input's validation state feeds its own
 * ResetPasswordObserver, and the view model's changeSucceeded flag feeds an ObserverDispatcher.
 * The lazily built rules and filters are first created there.
 */
package io.mirilin.dalretia.ui.main.account

import account.ResetPasswordCallback
import account.ResetPasswordObserver
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.binding.BottomSheetBinding
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import app.signup.DispatchClickListener
import observers.ObserverDispatcher
import app.device.socket.LazyProvider
import app.validation.RegexValidator

class ResetPasswordFragment : NDBaseFragment() {

    // region Binding
    override val menuResId: Int? = null

    override val layoutResId: Int = R.layout.fragment_reset_password

    /**
     * Assigned only in onViewCreated, so any reader such as ChangePasswordAction must run after
     * that or hit UninitializedPropertyAccessException.
     */
    lateinit var binding: BottomSheetBinding
    // endregion

    // region ViewModel
    val viewModel: ResetPasswordViewModel by viewModels()
    // endregion

    // region Validator
    private val newPasswordRules by lazy { ResetPasswordCallback(this, 0).invoke() as ArrayList<RegexValidator> }
    private val lengthFilters by lazy { LazyProvider(12).invoke() as Array<InputFilter> }
    private val confirmPasswordRules by lazy { ResetPasswordCallback(this, 2).invoke() as ArrayList<RegexValidator> }
    // endregion

    // region OnClickListener
    private val submitClickListener = DispatchClickListener(this, 9)
    // endregion

    // region Public methods
    companion object {

        // A null title or message becomes an empty string, and the OK action's callback is set to
        // null.
        fun showMessageDialog(fragment: ResetPasswordFragment, title: String?, message: String?) =
            fragment.showDialog(DialogConfig(
                title = title.orEmpty(),
                message = MessageText(message.orEmpty()),
                mainAction = StyledDialogParams(fragment.getString(R.string.ok), null).apply { callback = null }
            ))
    }
    // endregion

    // region Overrides
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup throws a NullPointerException naming the missing id, and binding stays
        // unassigned when that happens.
        val input = ViewBindings.findChildViewById<TextInput>(view, R.id.inputPassword)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.inputPassword))
        val input1 = ViewBindings.findChildViewById<TextInput>(view, R.id.inputNewPassword)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.inputNewPassword))
        val input2 = ViewBindings.findChildViewById<TextInput>(view, R.id.inputConfirmPassword)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.inputConfirmPassword))
        val button = ViewBindings.findChildViewById<FilledButton>(view, R.id.submit)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.submit))
        // The root view must be a ConstraintLayout or this cast throws.
        binding = BottomSheetBinding(view as ConstraintLayout, input, input1, input2, button, 2)

        // After the title is set, the current-password input gets a single regex rule: a
        // non-whitespace first character followed by anything, so "a b" passes while "" and " a"
        // fail. The new and confirm inputs share one lengthFilters array, and assigning filters
        // replaces any the edit text already had.
        activity?.setTitle(R.string.change_password)

        (binding.input as TextInput).setRules(
            arrayListOf(RegexValidator("", "^\\S[\\w\\d\\s\\S]{0,}$")))
        (binding.input1 as TextInput).setRules(newPasswordRules)
        (binding.input2 as TextInput).setRules(confirmPasswordRules)
        (binding.input1 as TextInput).editText.filters = lengthFilters
        (binding.input2 as TextInput).editText.filters = lengthFilters
        (binding.button as FilledButton).setOnClickListener(submitClickListener)

        // Each input's validation state reaches its own observer, and observing with
        // viewLifecycleOwner drops these observers when the view is destroyed.
        val currentObserver = ResetPasswordObserver(this, 0)
        (binding.input as TextInput).validationState.observe(viewLifecycleOwner) {
            currentObserver.invoke(it) }
        val newObserver = ResetPasswordObserver(this, 1)
        (binding.input1 as TextInput).validationState.observe(viewLifecycleOwner) {
            newObserver.invoke(it) }
        val confirmObserver = ResetPasswordObserver(this, 2)
        (binding.input2 as TextInput).validationState.observe(viewLifecycleOwner) {
            confirmObserver.invoke(it) }

        // changeSucceeded starts as false, so the dispatcher receives false once observation
        // begins.
        viewModel.changeSucceeded.observe(viewLifecycleOwner, ObserverDispatcher(this, 22))
    }
    // endregion
}
