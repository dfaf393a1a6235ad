/*
 * Collects the sign-up e-mail. onViewCreated binds the header form, restores any e-mail held in
 * the activity-scoped SignUpViewModel, attaches three verifiers, and turns the two policy labels
 * in the agreement line into tappable, colored spans. onActivityCreated runs later; it wires the
 * field's validation state and passes on each edit with its outer whitespace trimmed. onPause
 * closes the soft keyboard.
 */
package io.mirilin.dalretia.ui.signin.signup

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.binding.HeaderFormBinding
import app.click.ViewClickHandler
import app.dispatch.ServiceLambda
import app.signup.HiltSignUpFragmentBase
import app.signup.LinkSpan
import app.validation.FormatValidator
import app.validation.InputVerifier
import app.validation.GraphemeLengthValidator
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import observers.ObserverDispatcher
import java.util.Locale

class SignUpFragment : HiltSignUpFragmentBase() {
    override val layoutResId: Int? get() {
        return R.layout.fragment_sign_up
    }

    override val menuResId: Int? get() {
        return null
    }

    lateinit var binding: HeaderFormBinding

    val viewModel: SignUpViewModel by activityViewModels()

    /**
     * Built on first use in onViewCreated, when the fragment is attached and getString can resolve
     * the messages; the length verifier is given 64.
     */
    private val validationMessages by lazy {
        arrayListOf<InputVerifier>(
            GraphemeLengthValidator(
                getString(R.string.max_email_length),
                64
            ),
            FormatValidator(getString(R.string.invalid_email), 1),
            FormatValidator(
                getString(R.string.contain_no_whitespace), 0
            )
        )
    }

    /**
     * Uses binding, which is lateinit and assigned only in onViewCreated; the fragment lifecycle
     * calls that method first.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.inputField.validationState.observe(
            viewLifecycleOwner,
            Observer {
                // The field is locked while validation reports loading, so the email cannot change
                // under a pending check. TextInput's state is a plain valid/invalid Boolean with no
                // loading phase, so the field stays enabled.
                binding.inputField.isEnabled = true
            }
        )
        // Submit is on only while the e-mail passes the rules.
        binding.inputField.validationState.observe(viewLifecycleOwner, ObserverDispatcher(this, 20))
        binding.inputField.afterTextChanged = { text ->
            val trimmedText = text.trim()
            if (text != trimmedText) {
                binding.inputField.editText.setText(trimmedText)
            }
            // The e-mail the password step signs up with.
            ServiceLambda(this, 23).invoke(trimmedText)
        }
    }

    /**
     * Shows the action bar only when the host is an AppCompatActivity that has one; otherwise the
     * ?. chain does nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.show()
    }

    override fun onPause() {
        super.onPause()

        val activity = requireActivity()
        // When nothing has focus, a new View that was never attached to a window supplies the
        // token, so null is passed.
        val currentFocusedView = activity.currentFocus ?: View(activity)

        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding =
            HeaderFormBinding.bind(
                view
            )

        // The view model lives with the activity, so an e-mail entered earlier survives this view
        // being recreated and is put back here; a null leaves the field untouched.
        viewModel.email?.let {
            binding.inputField.editText.setText(it)
        }

        // set up validation
        TextInput.setRules(
            binding.inputField,
            validationMessages
        )

        binding.submitButton.setOnClickListener(ViewClickHandler(this, 28))

        // Locale.equals also compares country and variant, so the title shows only for exactly
        // ja_JP or ja; en_US or ja_KR hides it.
        binding.titleView.visibility =
            if (Locale.getDefault() != Locale.JAPAN && Locale.getDefault() != Locale.JAPANESE) View.GONE else View.VISIBLE

        val confirmFormat = getString(R.string.sign_up_confirm)
        val termsLabel = getString(R.string.term_of_service)
        val privacyLabel = getString(R.string.privacy_policy)

        val fullText = String.format(confirmFormat, termsLabel, privacyLabel)
        val resultText = SpannableString(fullText)

        try {
            // terms
            val term = getString(R.string.term_of_service)
            // The label is compiled as a regular expression, so a label holding a character such
            // as '(' can fail to compile; the catch then logs, and valueView gets neither the text
            // nor the spans.
            val regExp = Regex(pattern = term)
            val search = regExp.find(fullText)
            if (search != null) {
                // find returns the first match and range.last is inclusive, so a label at indices
                // 10..25 gets spans from 10 up to 26. A label that is not found gets no spans, but
                // the text is still shown.
                resultText.setSpan(termsClickListener, search.range.first, search.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                resultText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.light_blue)), search.range.first, search.range.last + 1, 0)
            }
            // privacy
            val privacy = getString(R.string.privacy_policy)
            val regPrivacy = Regex(pattern = privacy)
            val searchPrivacy = regPrivacy.find(fullText)

            if (searchPrivacy != null) {
                resultText.setSpan(privacyClickListener, searchPrivacy.range.first, searchPrivacy.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                resultText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.light_blue)), searchPrivacy.range.first, searchPrivacy.range.last + 1, 0)
            }
            binding.valueView.text = resultText
            // Without LinkMovementMethod the TextView does not pass taps on to clickable spans in
            // its text.
            binding.valueView.movementMethod = LinkMovementMethod()
        } catch (exception: Exception) {
            Log.e("SignUp", "setAgreementClickable: " + exception.message)
        }
    }

    /**
     * Property initializers run when the fragment is constructed, so both spans exist before
     * onViewCreated uses them, even though they are declared below it.
     */
    private val termsClickListener = LinkSpan(this, 1)

    private val privacyClickListener = LinkSpan(this, 0)
}
