/*
 * Collects the user's names. onCreate builds three verifier lists. onViewCreated inflates a name
 * layout chosen by the device language and calls setupInputs, which attaches those lists to
 * whichever name fields the layout holds and copies each field's validation state into the
 * activity-scoped SignUpViewModel. Next follows the view model's nextButtonState flow and hands
 * clicks to SignUpNameSubmitListener. Back presses are swallowed while the fragment is started.
 */
package io.mirilin.dalretia.ui.signin.signup

import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.AccountEntryBinding
import app.analytics.Analytics
import app.signup.HiltSignUpNameFragmentBase
import app.validation.FormatValidator
import app.validation.GraphemeLengthValidator
import app.validation.InputVerifier
import app.validation.RegexValidator
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import kotlinx.coroutines.launch
import java.util.Locale

class SignUpNameFragment : HiltSignUpNameFragmentBase() {
    override val layoutResId: Int? get() {
        return R.layout.account_entry
    }

    override val menuResId: Int? get() {
        return null
    }

    val viewModel: SignUpViewModel by activityViewModels()

    lateinit var binding: AccountEntryBinding

    // Hides the previously inflated name form before replacing it
    var inflatedView: View? = null
        set(value) {
            field?.visibility = View.GONE
            field = value
        }

    private var nameRules: List<InputVerifier> = emptyList()
    private var romajiRules: List<InputVerifier> = emptyList()
    private var katakanaRules: List<InputVerifier> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The empty callback is tied to this fragment's lifecycle, so while the fragment is
        // started a back press is consumed and does nothing.
        requireActivity().onBackPressedDispatcher.addCallback(owner = this, onBackPressed = {})
        // The first regex needs a non-space first character and accepts anything after it, so "
        // Taro" fails and "Taro " passes. The second allows only letters, whitespace, dots,
        // hyphens and apostrophes, so "Anne-Marie O'Neil" passes and "Taro2" fails.
        nameRules =
            listOf(
                FormatValidator(getString(R.string.missing_value_message), 0),
                RegexValidator(getString(R.string.cannot_start_with_space_validator_message), "^\\S[\\w\\d\\s\\S]{0,}$"),
                RegexValidator(getString(R.string.invalid_name_special_characters_message), "^[\\p{L}\\s.\\-\']*$"),
                GraphemeLengthValidator(getString(R.string.max_name_length_message), 40)
            )
        // Same as nameRules without the leading-space check.
        romajiRules =
            listOf(
                FormatValidator(getString(R.string.missing_value_message), 0),
                RegexValidator(getString(R.string.invalid_name_special_characters_message), "^[\\p{L}\\s.\\-\']*$"),
                GraphemeLengthValidator(getString(R.string.max_name_length_message), 40)
            )
        // The range U+30A0 to U+30FF is the Katakana block, and + needs at least one character. So
        // "タロウ" passes, while "タロウ ヤマダ" fails whether the space is ASCII or ideographic.
        katakanaRules =
            listOf(
                FormatValidator(getString(R.string.missing_value_message), 0),
                RegexValidator(getString(R.string.cannot_start_with_space_validator_message), "^\\S[\\w\\d\\s\\S]{0,}$"),
                RegexValidator(getString(R.string.invalid_name_katakana_message), "^[\\u30A0-\\u30FF]+$"),
                GraphemeLengthValidator(getString(R.string.max_name_length_message), 40)
            )
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreenView("view_sign_up_user_name_setting", "SignUpNameFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = AccountEntryBinding.bind(view)

        // Only the language is compared, so zh_TW and zh_CN both get the Chinese layout, and any
        // other language gets the default one.
        val stub =
            when (Locale.getDefault().language) {
                "ja" -> binding.japaneseNameStub
                "zh" -> binding.chineseNameStub
                else -> binding.defaultNameStub
            }

        // Goes through the setter, so a view inflated for an earlier view of this fragment is
        // hidden and dropped first.
        inflatedView = null

        // If inflation throws, inflatedView stays null and setupInputs is skipped, so no field
        // gets rules, observers or the nickname length filter.
        try {
            inflatedView = stub.inflate()
            setupInputs()
        } catch (e: Exception) {
            Log.e("SignUpNameFragment", "Failed to inflate ViewStub: ${e.message}")
        }

        // Collected only while the view is at least STARTED, and cancelled with the view's
        // lifecycle scope when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.nextButtonState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { isEnabled ->
                    binding.nextButton.isEnabled = isEnabled
                }
        }
        binding.nextButton.setOnClickListener {
            try {
                // A null activity makes both checks false, so the click still goes through; the
                // catch only swallows errors raised by these checks.
                if (activity?.isFinishing == true || activity?.isDestroyed == true) return@setOnClickListener
            } catch (ignored: Exception) {
            }

            SignUpNameSubmitListener(this).onClick(it)
        }
    }

    private fun setupInputs() {
        // Each lookup yields null when the inflated layout lacks that id, so only fields present
        // in the chosen layout get rules; the Japanese first name uses nameRules.
        inflatedView?.findViewById<TextInput>(R.id.enNameInput)?.let { TextInput.setRules(it, nameRules) }
        inflatedView?.findViewById<TextInput>(R.id.zhNameRomaji)?.let { TextInput.setRules(it, romajiRules) }

        inflatedView?.findViewById<TextInput>(R.id.jaFirstNameInput)?.let { TextInput.setRules(it, nameRules) }
        inflatedView?.findViewById<TextInput>(R.id.jaFirstNameKatakana)?.let { TextInput.setRules(it, katakanaRules) }

        inflatedView?.findViewById<TextInput>(R.id.jaNameKatakana)?.let { TextInput.setRules(it, katakanaRules) }

        binding.nicknameInput.let {
            // The filter caps the nickname at 50 UTF-16 chars rather than graphemes; no verifiers
            // are set on it here.
            it.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
            it.validationState.observe(viewLifecycleOwner) { state ->
                viewModel.nicknameValid.value = state
            }
        }

        inflatedView?.findViewById<TextInput>(R.id.enNameInput)?.let { input ->
            input.validationState.observe(viewLifecycleOwner) { state ->
                viewModel.nameValid.value = state
            }
        }
        inflatedView?.findViewById<TextInput>(R.id.zhNameRomaji)?.let { input ->
            input.validationState.observe(viewLifecycleOwner) { state ->
                viewModel.romajiValid.value = state
            }
        }
        inflatedView?.findViewById<TextInput>(R.id.jaFirstNameInput)?.let { input ->
            input.validationState.observe(viewLifecycleOwner) { state ->
                viewModel.firstNameValid.value = state
            }
        }
        inflatedView?.findViewById<TextInput>(R.id.jaFirstNameKatakana)?.let { input ->
            viewModel.firstNameKatakanaValid.value = false
            input.validationState.observe(viewLifecycleOwner) { state ->
                viewModel.firstNameKatakanaValid.value = state
            }
        }
        inflatedView?.findViewById<TextInput>(R.id.jaNameKatakana)?.let { input ->
            viewModel.nameKatakanaValid.value = false
            input.validationState.observe(viewLifecycleOwner) { state ->
                viewModel.nameKatakanaValid.value = state
            }
        }
    }
}
