/*
 * Edits the name of the dealer chosen in DealerListFragment, using the activity-wide
 * DealerSettingViewModel. The header and starting text come from the DealerSelection arguments.
 * The name field carries a length rule and a format rule, and the confirm button is enabled only
 * while the field's validationState is true. Confirm and cancel clicks go to
 * DealerSettingClickListener. Save progress arrives through gatewayDealerState and events through
 * eventFlow, and each is handed on to a collector or the view model.
 */
package io.mirilin.dalretia.ui.main.account.dealers

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputLayout
import app.binding.BottomSheetBinding
import app.dealers.ui.DealerSelection
import app.dealers.ui.DealerSettingFragmentCollector
import dealers.DealerSettingClickListener
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import app.validation.FormatValidator
import app.validation.RegexValidator
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class DealerSettingFragment : NDBaseFragment() {
    override val layoutResId: Int? = R.layout.bottom_sheet
    override val menuResId: Int? = null

    val settingViewModel : DealerSettingViewModel by activityViewModels()
    val navArgs : DealerSelection by navArgs()
    /**
     * Set in onViewCreated and read with safe calls everywhere, including inside the validation
     * observer.
     */
    var binding: BottomSheetBinding? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding = BottomSheetBinding.bind(view)
        binding?.mainHeader?.headline = navArgs.headline
        binding?.inputSubtext?.text = navArgs.subtitle

        binding?.confirm?.setOnClickListener(DealerSettingClickListener(this, 0))
        binding?.cancel?.setOnClickListener(DealerSettingClickListener(this, 1))

        // Caps the field at 32 characters, the same upper bound as the length rule, so that rule
        // can only fail on text shorter than 3.
        binding?.input?.editText?.filters = arrayOf(InputFilter.LengthFilter(32))

        // Matches any 3 to 32 characters, spaces and line breaks included: "ab" fails, while "abc"
        // and three spaces both pass.
        val lengthRule = RegexValidator(
            getString(R.string.text_rule_filed_cannot_be_blank),
            "^[\\s\\S]{3,32}\$"
        )

        val formatRule = FormatValidator(
            getString(R.string.text_rule_invalid_format),
            0
        )
        binding?.let {

            it.input.setRules(listOf(lengthRule, formatRule))
            it.input.editText.apply {
                hint = getString(R.string.text_dealer_name)
                setText(navArgs.dealerName)
            }
            // The rules run on each change only; this runs them on the text the screen opens with.
            it.input.validate()
            it.input.setEndIconActivated(true)
            // Tapping the end icon empties the field, which fails the length rule and so disables
            // confirm.
            it.input.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
            it.input.setEndIconDrawable(R.drawable.ic_clear_input)
            // Any value other than true, null included, keeps confirm disabled.
            it.input.validationState.observe(
                viewLifecycleOwner
            ) { state ->
                binding?.confirm?.isEnabled = state == true
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The save's loading, error and done (closing the screen); the state held from an
                // earlier save is dropped.
                launch { settingViewModel.gatewayDealerState.drop(1).collect(DealerSettingFragmentCollector(this@DealerSettingFragment)) }
                // Each event is handed straight back to finishEventWithNewName. This collect holds
                // the block open while the save states are collected alongside it.
                settingViewModel.eventFlow.collect {
                    settingViewModel.finishEventWithNewName(it)
                }
            }
        }
    }

    /**
     * Queued once the dealer name is saved (DispatchingFunction kind 7): the setting screen closes.
     */
    fun closeAfterSave() = navigateUp()
}
