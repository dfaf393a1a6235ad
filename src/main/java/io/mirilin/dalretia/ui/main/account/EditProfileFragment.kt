/*
 * Shows a profile edit form whose name, furigana and phone fields come from one of three ViewStubs
 * picked by the device language, gives each field a list of validators, and copies each field's
 * validity into the view model. The validator lists are built from string resources in onCreate,
 * so they exist before onViewCreated inflates the stub and calls bindValidators. Three coroutines
 * tied to the view lifecycle collect view-model flows. Form validity toggles the next button, user
 * config fills the fields, and a successful update shows a toast and navigates up. Tapping next
 * hands off to EditProfileSaveListener.
 */
package io.mirilin.dalretia.ui.main.account

import account.HiltFragmentBase
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.binding.AccountEntryBinding
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import kotlinx.coroutines.launch
import app.ui.nav.NavigationHelper
import app.validation.FormatValidator
import app.validation.GraphemeLengthValidator
import app.validation.InputVerifier
import app.validation.RegexValidator
import java.util.Locale

class EditProfileFragment : HiltFragmentBase() {
    /**
     * Set in onCreateView; every later access uses !!, so it relies on onCreateView having run
     * first.
     */
    var binding: AccountEntryBinding? = null
    /**
     * Root of whichever ViewStub was inflated; every kanji, furigana and phone lookup goes through
     * it with safe calls, so those fields are skipped when it is null.
     */
    var inflatedView: View? = null
    override val layoutResId: Int?
        get() = R.layout.account_entry

    override val menuResId: Int?
        get() = null

    val viewModel by viewModels<EditProfileViewModel>()
    /**
     * Empty until onCreate fills them; bindValidators reads them, so it must run after onCreate.
     */
    private var nameValidators: List<InputVerifier> = emptyList()
    private var lastNameValidators: List<InputVerifier> = emptyList()
    private var kanaValidators: List<InputVerifier> = emptyList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rules in order: required, first character not whitespace, letters and name punctuation
        // only, and at most 40 graphemes.
        nameValidators = listOf(
            FormatValidator(getString(R.string.error_field_required), 0),
            RegexValidator(getString(R.string.error_invalid_field_first_character), REQUIRED_REGEX),
            RegexValidator(getString(R.string.error_field_only_letters), NAME_REGEX),
            GraphemeLengthValidator(getString(R.string.error_field_max_length), 40)
        )
        // Unlike the first-name list, this one has no first-character rule, so " Smith" passes,
        // since NAME_REGEX accepts whitespace anywhere.
        lastNameValidators = listOf(
            FormatValidator(getString(R.string.error_field_required), 0),
            NAME_REGEX.let {
                RegexValidator(
                    getString(R.string.error_field_only_letters),
                    it
                )
            },
            GraphemeLengthValidator(getString(R.string.error_field_max_length), 40)
        )
        // Needs one or more characters from the Katakana block, so "タナカ" passes and "Tanaka"
        // fails.
        kanaValidators = listOf(
            FormatValidator(getString(R.string.error_field_required), 0),
            RegexValidator(getString(R.string.error_invalid_field_first_character), REQUIRED_REGEX),
            RegexValidator(getString(R.string.error_hiragana_only), KATAKANA_REGEX),
            GraphemeLengthValidator(getString(R.string.error_field_max_length), 40)
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class's return value is ignored; the view comes from the binding below.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = AccountEntryBinding.bind(inflater.inflate(R.layout.account_entry, container, false))
        // The cast throws if the layout root is not a ConstraintLayout.
        return binding!!.root as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Determine language
        val locale = Locale.getDefault().language

        // Choose the correct ViewStub based on locale

        val viewStub = when (locale) {
            "ja" -> binding!!.jaViewStub  // Japanese ViewStub
            "zh" -> binding!!.zhViewStub   // Chinese ViewStub

            else -> binding!!.defaultViewStub  // Default ViewStub for English or other locales
        }

        // Inflate the ViewStub
        inflatedView?.visibility = View.GONE
        inflatedView = null
        // A ViewStub can be inflated only once; a second inflate throws IllegalStateException,
        // which is caught and logged here, and inflatedView stays null.
        try {
            inflatedView = viewStub.inflate()
            // Runs only if inflation succeeded, so the rules on nameInput, which lives in the main
            // binding, are also skipped on failure.
            bindValidators()
        } catch (e: Exception) {
            Log.e("SignUpNameFragment", "Failed to inflate ViewStub: ${e.message}")
        }



        // flowWithLifecycle stops collection while the view is below STARTED and starts it again
        // when the view returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.formValid.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)

                .collect { binding!!.nextButton.isEnabled = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.userConfig.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)

                .collect {

                    // The emitted value is not used; each emission copies the view model's current
                    // field values over whatever the user has typed.
                    viewModel.nameKanji.value.let { binding!!.nameInput.editText.setText(it) }
                    viewModel.nameFurigana.value.let {
                        inflatedView?.findViewById<TextInput>(
                            R.id.name_furigana
                        )?.editText?.setText(it)

                    }
                    viewModel.lastnameFurigana.value.let {
                        inflatedView?.findViewById<TextInput>(
                            R.id.last_name_furigana
                        )?.editText?.setText(it)
                    }
                    viewModel.lastnameKanji.value.let {
                        inflatedView?.findViewById<TextInput>(
                            R.id.last_name_kanji
                        )?.editText?.setText(it)

                    }
                    viewModel.phoneNumber.value.let {
                        inflatedView?.findViewById<TextInput>(
                            R.id.phone_number
                        )?.editText?.setText(it)
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.updateStatusFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    Log.i("SignUpNameFragment", "statusupdateflag $it")
                    // Only SUCCESS has an effect; other statuses and null are only logged.
                    if (it?.value?.status == Status.SUCCESS) {
                        Toast.makeText(
                            context,
                            getString(R.string.toast_save_success),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Leaves this screen after the toast, returning to the previous
                        // destination.
                        NavHostFragment.findNavController(this@EditProfileFragment).navigateUp()
                    }
                }
        }
        binding!!.nameInput.apply {
            required = true
            title = getString(R.string.label_name)

        }
        // The button stays disabled until formValid emits true, in the collector above.
        binding!!.nextButton.setOnClickListener(this::updateUserConfig)
    }

    private fun updateUserConfig(v: View) {
        // A new listener is built on each click and given this fragment.
        EditProfileSaveListener(this).onClick(v)
    }

    /**
     * Attaches rule lists to each stub field and wires every field's validationState into the view
     * model; needs inflatedView set and the lists built.
     */
    private fun bindValidators() {
        inflatedView?.findViewById<TextInput>(R.id.last_name_kanji)
            ?.let { TextInput.setRules(it, nameValidators) }
        inflatedView?.findViewById<TextInput>(R.id.last_name_furigana)
            ?.let { TextInput.setRules(it, lastNameValidators) }
        inflatedView?.findViewById<TextInput>(R.id.name_kanji)
            ?.let { TextInput.setRules(it, nameValidators) }
        inflatedView?.findViewById<TextInput>(R.id.name_furigana)
            ?.let { TextInput.setRules(it, kanaValidators) }
        // The phone field is required, its first character must not be whitespace, and it holds
        // up to 40 graphemes.
        inflatedView?.findViewById<TextInput>(R.id.phone_number)
            ?.let {
                // The phone list is built inline because no other field shares it.
                TextInput.setRules(
                    it, listOf(
                        FormatValidator(getString(R.string.error_field_required), 0),
                        RegexValidator(getString(R.string.error_invalid_field_first_character), REQUIRED_REGEX),
                        GraphemeLengthValidator(getString(R.string.error_field_max_length), 40)
                    )
                )
            }
        binding!!.nameInput.apply {
            // Caps typed input at 50 characters, separately from the validator rules.
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))




            // The rules are whatever NavigationHelper.wrap returns for one first-character rule
            // with an empty message.
            TextInput.setRules(
                this, NavigationHelper.wrap(
                    RegexValidator(
                        "", REQUIRED_REGEX
                    )
                )

            )

            validationState.observe(viewLifecycleOwner) {
                // A true validationState means no error (TextInput shows the error itself); the same rule
                // applies to every observer below.
                viewModel.nameValid.value = it
                // The separate required marker is shown only while the name is invalid.
                binding!!.required.visibility = if (it) View.GONE else View.VISIBLE

            }


        }
        // Each observer below copies one field's validity into a view-model flag; the flags feed
        // formValid.
        inflatedView?.findViewById<TextInput>(R.id.last_name_kanji)?.apply {
            validationState.observe(viewLifecycleOwner) {
                viewModel.lastnameKanjiValid.value = it

            }
        }

        inflatedView?.findViewById<TextInput>(R.id.last_name_furigana)?.apply {
            validationState.observe(viewLifecycleOwner) {
                viewModel.nameFuriganaValid.value = it
            }
        }
        inflatedView?.findViewById<TextInput>(R.id.name_kanji)?.apply {
            validationState.observe(viewLifecycleOwner) {
                viewModel.nameKanjiValid.value = it
            }
        }
        inflatedView?.findViewById<TextInput>(R.id.name_furigana)?.apply {
            // This sets middleNameValid to false once, before the observer starts.
            viewModel.middleNameValid.value = false
            validationState.observe(viewLifecycleOwner) {
                viewModel.lastnameFuriganaValid.value = it
            }
        }
        inflatedView?.findViewById<TextInput>(R.id.phone_number)?.apply {
            // Starts false so the form counts as invalid until the first validation result
            // arrives.
            viewModel.phoneValid.value = false
            validationState.observe(viewLifecycleOwner) {
                viewModel.phoneValid.value = it
            }
        }
    }

    /**
     * Patterns shared by the validator lists; each is anchored at both ends, so it must match the
     * whole input.
     */
    companion object {
        // First character must not be whitespace
        private const val REQUIRED_REGEX = "^\\S[\\w\\d\\s\\S]{0,}$"

        // Letters, whitespace, dots, hyphens and apostrophes only
        private const val NAME_REGEX = "^[\\p{L}\\s.\\-']*$"

        // Katakana block only
        private const val KATAKANA_REGEX = "^[\\u30A0-\\u30FF]+$"
    }
}
