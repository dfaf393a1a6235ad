/*
 * Edits an accessory's name and shows its meter ID, using a VelvaLinViewModel shared at activity
 * scope. onViewCreated binds the layout and sets the input rules, onDataLoaded fills the form from
 * a loaded AccessoryInfo, and saveSettings turns a non-empty name into the view model's
 * pendingConfig, which the view model needs before it can build its update request. The binding is
 * lateinit and is set only in onViewCreated, so every later callback relies on that step having
 * run.
 */
package io.mirilin.dalretia.ui.devicesettings.general.t2msm

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import io.mirilin.dalretia.databinding.FragmentTaimeterSettingsBinding
import extensions.text
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.T2MSMAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.t2msm.NDT2MSMUpdateConfig
import observers.ObserverDispatcher
import velvalin.SettingBaseFragment
import app.validation.FormatValidator
import app.validation.GraphemeLengthValidator
import app.validation.InputVerifier
import app.validation.RegexValidator

class VelvaLinFragment : SettingBaseFragment<AccessoryInfo, VelvaLinViewModel>() {
    companion object {
        const val defaultFlag = 0
    }

    /**
     * Scoped to the hosting activity, so this instance, and the pendingConfig written to it, is
     * shared with other users of this type in the same activity.
     */
    internal val viewModel: VelvaLinViewModel by activityViewModels()
    lateinit var binding: FragmentTaimeterSettingsBinding

    override val layoutResId: Int = R.layout.fragment_taimeter_settings
    override val titleResId: Int = R.string.T2MSM
    val isInputRequired = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentTaimeterSettingsBinding.bind(view)
        // The regex class holds both \s and \S, so it accepts any text of at least one character;
        // the other two rules take their messages from string resources.
        binding.deviceNameTextInput.setRules(
            arrayListOf<InputVerifier>(
                RegexValidator("", "^[\\w\\d\\s\\S]{1,}"),
                GraphemeLengthValidator(getString(R.string.general_settings_grapheme_length_validator)),
                FormatValidator(getString(R.string.general_settings_format_validator), 0)
            )
        )
    }

    override fun getViewModel(): VelvaLinViewModel = viewModel

    /**
     * An empty field returns false and leaves pendingConfig as it was; a name such as "Meter 1"
     * stores a config with that name and hostUuid and returns true.
     */
    override fun saveSettings(): Boolean {
        val name = binding.deviceNameTextInput.text
        if (name.isNotEmpty()) {
            viewModel.pendingConfig = NDT2MSMUpdateConfig(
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
            deviceNameTextInput.text = info.name
            val attributes = info.getAttributes<T2MSMAttrs>()
            // Missing attributes are logged, and the meter cell shows an empty string rather than
            // failing.
            includedSettings.meterCell.primaryTextValue = if (attributes == null) {
                Log.e("GeneralSettings", "VelvaLin attributes is empty")
                ""
            } else {
                attributes.meterId
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so binding is already set; the observation follows the view
        // lifecycle, so it ends when the view is destroyed.
        binding.deviceNameTextInput.validationState.observe(
            viewLifecycleOwner,
            ObserverDispatcher(this, 4)
        )
    }
}
