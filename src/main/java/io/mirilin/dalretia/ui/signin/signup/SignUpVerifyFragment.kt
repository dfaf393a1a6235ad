/*
 * Runs the verification-code step of sign-up. onViewCreated registers a back-press callback and
 * binds the header form. It then limits the code field to six centered characters, applies rules
 * and wires submit. The hint text gets its resend word turned into a highlighted clickable span.
 * onActivityCreated observes the field's validation state after the binding exists. Each resume
 * logs a screen view, and each pause hides the keyboard. A separate method shows a contact-support
 * dialog.
 */
package io.mirilin.dalretia.ui.signin.signup

import io.mirilin.dalretia.R
import app.analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.dispatch.DispatchFunction
import app.binding.HeaderFormBinding
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import match.endOf
import match.startOf
import app.device.socket.LazyProvider
import app.signup.DispatchClickListener
import app.signup.HiltSignUpVerifyFragmentBase
import app.signup.SignUpVerifyObserver

class SignUpVerifyFragment : HiltSignUpVerifyFragmentBase() {

    /**
     * Assigned in onViewCreated; onActivityCreated reads it, so that order must hold.
     */
    lateinit var binding: HeaderFormBinding

    /**
     * Created on first read, when onViewCreated hands the rules to TextInput.setRules.
     */
    private val validationRules by lazy(LazyProvider(7))

    val viewModel by activityViewModels<SignUpViewModel>()

    /**
     * These three listeners are built when the fragment is constructed; each uses its own mode
     * number with the same observer type.
     */
    val codeChangeListener = SignUpVerifyObserver(this, 0)

    val resendClickListener = SignUpVerifyObserver(this, 1)

    val focusChangeListener = SignUpVerifyObserver(this, 2)

    override val layoutResId = R.layout.fragment_sign_up_verify

    override val menuResId = R.menu.menu_sign_up

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to viewLifecycleOwner, so the observer is dropped together with the view.
        binding.inputField.validationState.observe(viewLifecycleOwner, SignUpVerifyObserver(this, 3))
    }

    /**
     * Nothing happens if the host is not an AppCompatActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as? AppCompatActivity)?.supportActionBar?.show()
    }

    /**
     * The sign-up item is consumed by navigating and returning true; all other items fall through
     * to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                R.id.sign_up_menu_item -> {
                    findNavController().navigate(R.id.sign_up_verify_item)
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    override fun onPause() {
        super.onPause()
        // Hide the soft keyboard when leaving the screen
        requireActivity().run {
            // If no view has focus, falls back to a View that is not attached to a window.
            val windowToken = currentFocus?.windowToken
                    ?: View(this).windowToken
            getSystemService(Context.INPUT_METHOD_SERVICE)
                    .let { inputMethodService -> inputMethodService as? InputMethodManager }
                    ?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    /**
     * onResume runs each time the screen returns to the foreground, so a screen view is logged on
     * every return, not just the first.
     */
    override fun onResume() {
        super.onResume()
        Analytics.logScreenView("view_sign_up_code_verification", "SignUpVerifyFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so while the view exists this callback takes system back
        // presses; it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressed = DispatchFunction(
                9
        )::invoke)

        binding = HeaderFormBinding.bind(view)

        binding.inputField.let { input ->
            input.editText.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            // Caps entry at six characters and replaces any filters set earlier.
            input.editText.filters = arrayOf(InputFilter.LengthFilter(6))
            TextInput.setRules(
                    input,
                    validationRules as List<*>
            )
        }

        binding.titleView.text = getString(R.string.sign_up_verify_text)

        binding.submitButton.setOnClickListener(DispatchClickListener(
                this,
                0
        ))

        // Makes the resend word inside the hint text clickable
        getString(R.string.sign_up_verify_item).format(
                getString(R.string.sign_up_verify_resend_regex)
        ).let { spannable ->
            SpannableString(spannable).apply {
                // The pattern is the same resource text that was inserted into the hint, read as a
                // regular expression, so find locates that inserted text.
                val resendRegex = Regex(getString(R.string.sign_up_verify_resend_regex))
                val resendSpan = ResendConfirmCodeSpan(
                        this@SignUpVerifyFragment
                )
                // Any exception is logged and the hint may be left unset, so the screen still
                // opens.
                try {
                    // With no match, no spans are added, but the plain text is still shown.
                    resendRegex.find(spannable)?.let { matchResult ->
                        setSpan(resendSpan, matchResult.startOf(), matchResult.endOf(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Colours the same range as the clickable span, so the resend word stands
                        // out.
                        setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.sign_up_verify_highlight)), matchResult.startOf(), matchResult.endOf(), 0)
                    }
                    // LinkMovementMethod makes the text view pass taps to clickable spans; without
                    // it the resend span would never receive clicks.
                    binding.valueView.run {
                        text = this@apply
                        movementMethod = LinkMovementMethod()
                    }
                } catch (error: Exception) {
                    Log.e("SignUp", "setResendClickable: ${error.message}")
                }
            }
        }
    }

    /**
     * Shows a single-action dialog whose message template is filled with a fixed support contact
     * address.
     */
    fun showContactSupportDialog() {
        showDialog(config = DialogConfig(
                title = getString(R.string.sign_up_verify_title),
                message = MessageText(getString(R.string.sign_up_verify_message).format(
                        "support@contact.example"
                )),
                mainAction = StyledDialogParams(getString(R.string.dispatching_function_button_text), null)
        ))
    }
}
