/*
 * Runs the password step of sign-up. onViewCreated binds the layout and sets up the password
 * input: its rules, input filters, title and after-text-changed callback. It also routes submit
 * clicks to a handler. onActivityCreated then observes the input's validation state, so it depends
 * on onViewCreated having already assigned the binding. The view model is scoped to the host
 * activity, and leaving the screen hides the soft keyboard.
 */
package io.mirilin.dalretia.ui.signin.signup

import io.mirilin.dalretia.R
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.click.ViewClickHandler
import app.dispatch.ServiceLambda
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import app.device.socket.LazyProvider
import app.binding.ScanBleDeviceBinding
import app.signup.HiltSignUpPwdFragmentBase
import app.signup.SignUpPwdObserver
import app.signup.SignUpPwdRulesProvider

class SignUpPwdFragment : HiltSignUpPwdFragmentBase() {

    /**
     * Assigned only in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ScanBleDeviceBinding

    /**
     * Built on first read, which happens when onViewCreated passes it to TextInput.setRules.
     */
    private val validationRules by lazy(SignUpPwdRulesProvider(this, 0))

    private val passwordFilters by lazy(LazyProvider(6))

    /**
     * Scoped to the host activity, so every fragment of that activity asking for SignUpViewModel
     * shares one instance.
     */
    val viewModel by activityViewModels<SignUpViewModel>()

    val passwordWatcher = SignUpPwdObserver(this, 0)

    override val layoutResId = R.layout.fragment_sign_up_pwd

    override val menuResId = R.menu.menu_sign_up

    /**
     * The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed and
     * does not pile up when the view is re-created.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (binding.passwordInput as TextInput).validationState.observe(viewLifecycleOwner, SignUpPwdObserver(this, 1))
    }

    /**
     * The safe cast leaves the action bar untouched when the host is not an AppCompatActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.show()
    }

    /**
     * Only the sign-up item is consumed, by navigating and returning true; any other item goes to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                R.id.sign_up_menu_item -> {
                    findNavController().navigate(R.id.action_sign_up_menu)
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    override fun onPause() {
        super.onPause()
        // Hide the soft keyboard when leaving the screen
        requireActivity().run {
            // When nothing has focus, the token comes from a new View that is not attached to any
            // window.
            val windowToken = currentFocus?.windowToken
                    ?: View(this).windowToken
            // The as? cast skips hiding instead of throwing if the service is missing or of
            // another type.
            getSystemService(Context.INPUT_METHOD_SERVICE)
                    .let { inputMethodService -> inputMethodService as? InputMethodManager }
                    ?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ScanBleDeviceBinding.bind(view)

        (binding.passwordInput as TextInput).let {
            TextInput.setRules(
                    it,
                    validationRules as List<*>
            )
            // Replaces any filters the edit text already had.
            it.editText.filters = passwordFilters as Array<InputFilter>
            it.title = getString(R.string.view_click_show_input_dialog)
            // The method reference turns the dispatcher's invoke into the function value that
            // afterTextChanged expects.
            it.afterTextChanged = ServiceLambda(
                    target = this,
                    mode = 24
            )::invoke
        }

        (binding.submitButton as FilledButton).setOnClickListener(ViewClickHandler(
                this,
                29
        ))
    }
}
