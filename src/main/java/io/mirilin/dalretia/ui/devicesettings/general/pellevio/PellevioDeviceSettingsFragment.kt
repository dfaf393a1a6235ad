/*
 * Builds the settings screen for an accessory stored as AccessoryInfo: a verified name input plus
 * two read-only cells in a nested binding. onDataLoaded fills the input with the stored name and
 * the cells with brand and model number from the typed attributes. saveSettings passes a non-empty
 * name to the shared view model through pendingSettings. The binding is set in onViewCreated and
 * has to be in place before either callback runs.
 */
package io.mirilin.dalretia.ui.devicesettings.general.pellevio

import io.mirilin.dalretia.R
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.component.SettingItemCellView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.PellevioDeviceAttr
import app.settings.DeviceSettingsFragmentBase
import app.util2.TextInputUtils
import app.validation.FormatValidator
import app.validation.GraphemeLengthValidator
import app.validation.InputVerifier
import app.validation.RegexValidator
import app.binding.DeviceSettingsFragmentBinding

class PellevioDeviceSettingsFragment : DeviceSettingsFragmentBase<AccessoryInfo, PellevioDeviceSettingsViewModel>() {

    override val layoutResId: Int? = R.layout.fragment_general_settings
    override val menuResId: Int? = R.menu.menu_setting_save

    /**
     * Activity-scoped, so pendingSettings written here is seen by anything else in the activity
     * that uses the same view model.
     */
    internal val viewModel: PellevioDeviceSettingsViewModel by activityViewModels()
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
        // Three verifiers check the name, and the observer below passes the resulting validation
        // state to updateState.
        TextInput.setRules(binding.primary as TextInput, rules)

        // the cell container is a nested binding holding two setting cells
        ((binding.secondary as DeviceSettingsFragmentBinding).secondary as SettingItemCellView)
            .titleValue = getString(R.string.pellevio_device_settings_title_value)
        ((binding.secondary as DeviceSettingsFragmentBinding).primary as SettingItemCellView).apply {
            // onDataLoaded later gives this cell the model number and the secondary cell the
            // brand.
            visibility = View.VISIBLE
            titleValue = getString(R.string.pellevio_device_settings_title_value_2)
        }

        (binding.primary as TextInput).validationState.observe(viewLifecycleOwner) { state ->
            updateState(state)
        }
    }

    /**
     * Always true; saveSettings rejects an empty name by returning false, leaving pendingSettings
     * unchanged.
     */
    override fun isSaveEnabled(): Boolean = true

    override fun saveSettings(): Boolean {
        val deviceName = TextInputUtils.getInputText(binding.primary as TextInput)
        return if (deviceName.isNotEmpty()) {
            viewModel.pendingSettings = deviceName
            true
        } else false
    }

    override fun onDataLoaded(data: AccessoryInfo?) {
        data?.let {
            // show the current name in the input
            (binding.primary as TextInput).editText.setText(it.name)
            // When the attributes read as PellevioDeviceAttr come back null, the name is still
            // shown but neither cell gets a value.
            val attr = it.getAttributes<PellevioDeviceAttr>()
            if (attr != null) {
                ((binding.secondary as DeviceSettingsFragmentBinding).secondary as SettingItemCellView)
                    .primaryTextValue = attr.brand
                ((binding.secondary as DeviceSettingsFragmentBinding).primary as SettingItemCellView)
                    .primaryTextValue = attr.modelNumber
            }
        }
    }

}
