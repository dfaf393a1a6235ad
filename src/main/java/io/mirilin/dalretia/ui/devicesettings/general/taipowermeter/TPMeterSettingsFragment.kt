/*
 * Edits a Taipower meter accessory's name and shows its meter ID, using a TPMeterSettingsViewModel
 * shared at activity scope and a save menu. onViewCreated binds the layout, sets the input rules
 * and starts observing validation state, and onDataLoaded fills the form from a loaded
 * AccessoryInfo. saveSettings turns a non-empty name into the view model's pendingConfig, which
 * the view model needs before it can build its update request. The lateinit binding is set only in
 * onViewCreated, so the other callbacks rely on it having run.
 */
package io.mirilin.dalretia.ui.devicesettings.general.taipowermeter

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import io.mirilin.dalretia.databinding.FragmentTaimeterSettingsBinding
import devicesettings.BaseSettingFragment
import extensions.text
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TaipowerMeterAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.taipower.NDTaipowerMeterUpdateConfig
import app.dispatch.ServiceLambda
import app.validation.FormatValidator
import app.validation.GraphemeLengthValidator
import app.validation.InputVerifier
import app.validation.RegexValidator
import app.click.ObserverAdapter as ObserverWrapper

class TPMeterSettingsFragment : BaseSettingFragment<AccessoryInfo, TPMeterSettingsViewModel>() {
    companion object {
        const val defaultFlag = 0
    }

    /**
     * Scoped to the hosting activity, so the pendingConfig written here stays on the instance that
     * other users of this type in the activity also see.
     */
    internal val viewModel: TPMeterSettingsViewModel by activityViewModels()
    lateinit var binding: FragmentTaimeterSettingsBinding

    override val layoutResId: Int = R.layout.fragment_taimeter_settings
    override val titleResId: Int = R.string.T2MSM
    override val menuResId: Int = R.menu.menu_setting_save
    val isInputRequired = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentTaimeterSettingsBinding.bind(view)
        // Because the regex class includes both \s and \S, any text of one or more characters
        // passes; the other two rules take their messages from string resources.
        binding.deviceNameTextInput.setRules(
            arrayListOf<InputVerifier>(
                RegexValidator("", "^[\\w\\d\\s\\S]{1,}"),
                GraphemeLengthValidator(getString(R.string.general_settings_grapheme_length_validator)),
                FormatValidator(getString(R.string.general_settings_format_validator), 0)
            )
        )
        val onValidationStateChanged = ServiceLambda(this, 7)
        // This is registered here, right after binding is assigned, and uses viewLifecycleOwner so
        // the observation ends with the view.
        binding.deviceNameTextInput.validationState.observe(
            viewLifecycleOwner,
            ObserverWrapper(3, onValidationStateChanged)
        )
    }

    override fun getViewModel(): TPMeterSettingsViewModel = viewModel

    /**
     * An empty field returns false and leaves pendingConfig as it was; a name such as "Meter 1"
     * stores a config with that name and hostUuid and returns true.
     */
    override fun saveSettings(): Boolean {
        val name = binding.deviceNameTextInput.text
        if (name.isNotEmpty()) {
            viewModel.pendingConfig = NDTaipowerMeterUpdateConfig(
                name,
                hostUuid
            )
            return true
        }
        return false
    }

    override fun onDataLoaded(data: AccessoryInfo?) {
        // A null result returns early and leaves the form unchanged.
        val info = data ?: return
        with(binding) {
            // Sets the name directly on the inner EditText.
            deviceNameTextInput.editText.setText(info.name)
            val attributes = info.getAttributes<TaipowerMeterAttrs>()
            // Missing attributes are logged, and the meter cell shows an empty string rather than
            // failing.
            includedSettings.meterCell.primaryTextValue = if (attributes == null) {
                Log.e("GeneralSettings",
                    "Taipower Meter Settings attributes is empty")
                ""
            } else {
                attributes.meterId
            }
        }
    }
}
