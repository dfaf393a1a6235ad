/*
 * Builds the settings screen for a controller: one text input for its name, checked by three
 * verifiers, and two read-only cells held in a nested binding. Loaded RatocIRControllerInfo
 * arrives through onDataLoaded, which fills the input and both cells. Saving copies the input text
 * into the shared view model's deviceName, where the view model's buildLiveData reads it. The
 * binding is only set in onViewCreated, so that must run before onDataLoaded or saveSettings use
 * it.
 */
package io.mirilin.dalretia.ui.devicesettings.general.pellevio

import io.mirilin.dalretia.R
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.ui.component.SettingItemCellView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio.RatocIRControllerInfo
import app.settings.ControllerSettingsFragmentBase
import app.util2.TextInputUtils
import app.validation.FormatValidator
import app.validation.GraphemeLengthValidator
import app.validation.InputVerifier
import app.validation.RegexValidator
import app.binding.DeviceSettingsFragmentBinding

class PellevioControllerSettingsFragment : ControllerSettingsFragmentBase<RatocIRControllerInfo, PellevioControllerSettingsViewModel>() {

    override val layoutResId: Int? = R.layout.fragment_general_settings
    override val menuResId: Int? = R.menu.menu_setting_save

    /**
     * Scoped to the activity, so this fragment and any other activityViewModels caller in the same
     * activity share one instance and its deviceName.
     */
    internal val viewModel: PellevioControllerSettingsViewModel by activityViewModels()
    override fun getViewModel() = viewModel
    private lateinit var binding: DeviceSettingsFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DeviceSettingsFragmentBinding.bind(view)

        val rules = arrayListOf<InputVerifier>(
            RegexValidator("", "^[\\w\\d\\s\\S]{1,}"),
            GraphemeLengthValidator(getString(R.string.general_settings_grapheme_length_validator)),
            FormatValidator(getString(R.string.general_settings_format_validator), 0)
        )
        TextInput.setRules(binding.primary as TextInput, rules)

        // the cell container is a nested binding holding two setting cells
        ((binding.secondary as DeviceSettingsFragmentBinding).secondary as SettingItemCellView)
            .titleValue = getString(R.string.pellevio_controller_settings_title_value_2)
        ((binding.secondary as DeviceSettingsFragmentBinding).primary as SettingItemCellView).apply {
            // Only this cell is made visible here; the secondary cell's visibility is left to the
            // layout.
            visibility = View.VISIBLE
            titleValue = getString(R.string.pellevio_controller_settings_title_value)
        }

        (binding.primary as TextInput).validationState.observe(viewLifecycleOwner) { state ->
            updateState(state)
        }
    }

    /**
     * Always true; an empty name is refused by saveSettings returning false instead.
     */
    override fun isSaveEnabled(): Boolean = true

    override fun saveSettings(): Boolean {
        val deviceName = TextInputUtils.getInputText(binding.primary as TextInput)
        // An empty input returns false and leaves deviceName as it was, so any earlier value stays
        // in place.
        return if (deviceName.isNotEmpty()) {
            viewModel.deviceName = deviceName
            true
        } else false
    }

    override fun onDataLoaded(data: RatocIRControllerInfo?) {
        // Null data leaves the input and both cells unchanged.
        data?.let {
            // show the current name in the input
            (binding.primary as TextInput).editText.setText(it.name)
            ((binding.secondary as DeviceSettingsFragmentBinding).secondary as SettingItemCellView)
                .primaryTextValue = it.userEmail
            ((binding.secondary as DeviceSettingsFragmentBinding).primary as SettingItemCellView)
                .primaryTextValue = it.firmwareVersion
        }
    }

}
