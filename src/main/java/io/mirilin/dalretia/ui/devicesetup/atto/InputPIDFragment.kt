/*
 * Lets the user add a device by typing a code. The field checks the input against the rules passed
 * in the arguments and enables the button only while the input is valid. Pressing the button pairs
 * the pincode argument, as uuid, with the typed text, as name. associateDevice then moves on to
 * the location step.
 */
package io.mirilin.dalretia.ui.devicesetup.atto

import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.view.View
import androidx.navigation.fragment.findNavController
import app.devicesetup.actions.InputPidHiltBase
import app.devicesetup.actions.SetupLocationDirections
import app.binding.InputButtonBinding
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.ui.devicesettings.location.view.LocationType
import app.util.resolveString
import app.util2.TextInputUtils

class InputPIDFragment : InputPidHiltBase() {
    override val layoutResId: Int? = R.layout.fragment_input_pid
    override val menuResId: Int? = null
    lateinit var binding: InputButtonBinding

    /**
     * Read on first use, so only after arguments are attached; the list stored under rules becomes
     * the field's checks.
     */
    private val validationRules by lazy { requireArguments().getParcelableArrayList<Parcelable>("rules") }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.apply {
            binding = InputButtonBinding.bind(this).also { binding ->
                TextInput.setRules(binding.inputField, validationRules)
                binding.inputField.editText.apply {
                    // Adds the no-suggestion, all-capitals and visible-password flags to the
                    // field's existing input type.
                    inputType = inputType or (InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
                        InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                }
                // Input is cut at 17 characters and uppercased as it is entered, whatever the
                // keyboard sends.
                binding.inputField.editText.filters = arrayOf(
                    InputFilter.LengthFilter(17),
                    InputFilter.AllCaps()
                )
                binding.inputField.validationState.observe(viewLifecycleOwner, {
                    // A null state counts as invalid, so the button stays disabled until
                    // validation first succeeds.
                    val succeeded = it == true
                    binding.primaryButton.isEnabled = succeeded
                })
            }
            binding.primaryButton.setOnClickListener {
                // Nothing happens when there is no pincode argument or when either value is blank.
                arguments?.getString("pincode")?.let { pincode ->
                    val name = TextInputUtils.getInputText(binding.inputField)
                    if (!pincode.isBlank() && !name.isBlank()) associateDevice(
                        uuid = pincode,
                        name = name
                    )
                }
            }
        }
    }

    /**
     * Unlike the scanner, this always goes to the location step with LocationType.NONE and makes
     * no device-model check; the steps label is empty when the fragment is detached.
     */
    override fun associateDevice(uuid: String, name: String) {
        findNavController().navigate(
            SetupLocationDirections(
                uuid = uuid,
                name = name,
                steps = context?.resolveString(
                    deviceSetupViewModel.sectionProvider.getPairAt(
                        R.id.setupLocationFragment
                    )
                ) ?: "",
                type = LocationType.NONE
            )
        )
    }
}
