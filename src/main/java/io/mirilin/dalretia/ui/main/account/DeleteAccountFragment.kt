/*
 * Builds the account-deletion screen around one text input whose mode depends on navArgs.hasPwd.
 * With a password, the input is a hidden password field with a reveal toggle, input filters and
 * password rules; without one, it takes a one-time code with the confirm rules. The validation
 * state is observed for the view's lifetime, and the submit button gets its click listener last.
 * Rules and filters are lazy and are built on first use inside onViewCreated.
 */
package io.mirilin.dalretia.ui.main.account

import account.DeleteAccountFragmentArgs
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import account.DeleteAccountCallback
import com.google.android.material.textfield.TextInputLayout
import app.click.ObserverAdapter
import app.dispatch.ServiceLambda
import io.mirilin.dalretia.R
import observers.ObserverDispatcher
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.databinding.DeleteAccountFragmentBinding
import app.signup.DispatchClickListener
import app.device.socket.LazyProvider

class DeleteAccountFragment : NDBaseFragment() {
    override val menuResId: Int? = null

    override val layoutResId: Int = R.layout.delete_account_fragment

    /**
     * The view model is scoped to this fragment, so it survives configuration changes but not
     * removal of the fragment.
     */
    val viewModel: DeleteAccountViewModel by viewModels()

    val navArgs: DeleteAccountFragmentArgs by navArgs()

    private val passwordRules by lazy(LazyProvider(10))

    private val confirmRules by lazy(DeleteAccountCallback(this, 0))

    private val inputFilters by lazy(LazyProvider(11))

    lateinit var textInput: TextInput

    lateinit var button: FilledButton

    val validationObserver = ObserverDispatcher(this, 21)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DeleteAccountFragmentBinding.bind(view)
        // These lateinit fields are set here; reading them before onViewCreated throws
        // UninitializedPropertyAccessException.
        textInput = binding.credentialMethod
        button = binding.submit

        activity?.setTitle("")
        if (navArgs.hasPwd) {
            with(textInput) {
                // This variation is combined with TYPE_CLASS_TEXT to form the whole input
                // type.
                editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                @Suppress("UNCHECKED_CAST")
                editText.filters = inputFilters as Array<InputFilter>
                // The toggle lets the user reveal the masked password.
                setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE)
                title = getString(R.string.current_password)
            }
            TextInput.setRules(textInput, passwordRules as List<*>)
        } else {
            textInput.editText.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            // This removes any end icon, so the code field has no reveal toggle.
            textInput.setEndIconMode(TextInputLayout.END_ICON_NONE)
            textInput.title = getString(R.string.delete_account_once_code)
            TextInput.setRules(textInput, confirmRules as List<*>)
        }

        // Tied to viewLifecycleOwner, so observation stops when the view is destroyed, even if the
        // fragment lives on.
        textInput.validationState.observe(viewLifecycleOwner, ObserverAdapter(0, ServiceLambda(this, 29)))

        button.setOnClickListener(DispatchClickListener(this, 7))
    }
}
