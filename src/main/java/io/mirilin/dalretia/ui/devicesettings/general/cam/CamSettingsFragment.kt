/*
 * Shows an editable camera name and validates it, then stores it as an NDCamUpdateConfig on
 * CamSettingsViewModel, which sends the update. The binding is assigned in onViewCreated.
 * onDataLoaded and saveSettings both read binding, so they must run after it. Loaded AccessoryInfo
 * fills the name field, and saving reads the same field back.
 */
package io.mirilin.dalretia.ui.devicesettings.general.cam

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam.NDCamUpdateConfig
import app.ui.observers2.FragmentEventObserver
import app.ui.observers2.SettingBaseFragment
import app.util2.TextInputUtils
import app.validation.FormatValidator
import app.validation.GraphemeLengthValidator
import app.validation.InputVerifier
import app.validation.RegexValidator
import io.mirilin.dalretia.databinding.SettingFragmentCamBinding

class CamSettingsFragment : SettingBaseFragment<AccessoryInfo, CamSettingsViewModel>() {

    override val layoutResId: Int = R.layout.setting_fragment_cam
    override val menuResId: Int = R.menu.menu_setting_save

    internal val viewModel: CamSettingsViewModel by viewModels()

    val isAvailable: Boolean = true

    override fun getViewModel(): CamSettingsViewModel = viewModel

    /**
     * lateinit: it is set in onViewCreated, and reading it before then throws.
     */
    lateinit var binding: SettingFragmentCamBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = SettingFragmentCamBinding.bind(view)

        // Setup Rules
        val rules = arrayListOf<InputVerifier>(
            RegexValidator("", "^[\\w\\d\\s\\S]{1,}"),
            GraphemeLengthValidator(
                getString(R.string.device_name_edit_activity_label_device_name)
            ),
            FormatValidator(
                getString(R.string.general_settings_format_validator),
                0
            )
        )
        // The regex requires at least one character. The other two validators take a device-name
        // label and a format message, and the text input applies all three.
        binding.deviceNameTextInput.setRules(rules)
        binding.deviceNameTextInput.validationState.observe(
            viewLifecycleOwner,
            FragmentEventObserver(this, 0)
        )

        // Hide the included section
        binding.includedBinding.root.visibility = View.GONE
    }

    /**
     * A null info leaves the field untouched, so any text already present stays.
     */
    override fun onDataLoaded(info: AccessoryInfo?) {
        if (info != null) {
            binding.deviceNameTextInput.editText.setText(info.name)
        }
    }

    /**
     * An empty name returns false and leaves any earlier config in place. A non-empty name
     * replaces the config and returns true.
     */
    override fun saveSettings(): Boolean {
        val deviceName = TextInputUtils.getText(binding.deviceNameTextInput)
        return if (deviceName.isNotEmpty()) {
            // The config stores the gateway's hostUuid next to the name; the view model later sends
            // it under the loaded info's uuid.
            viewModel.config = NDCamUpdateConfig(deviceName, hostUuid)
            true
        } else {
            false
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
