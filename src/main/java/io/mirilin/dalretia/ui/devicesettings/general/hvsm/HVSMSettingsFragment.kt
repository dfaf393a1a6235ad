/*
 * Edits the name of a high-voltage smart meter. Loading, saving and the menu are handled by
 * SettingBaseFragment. When the view is created, it binds the shared name-settings layout,
 * attaches the name rules to the text input and hides the product rows. onDataLoaded fills the
 * name field. saveSettings stores an update config in the activity-scoped view model for the save
 * flow to send.
 */
package io.mirilin.dalretia.ui.devicesettings.general.hvsm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.ui.observers2.FragmentEventObserver
import app.util2.TextInputUtils
import app.validation.FormatValidator
import app.validation.GraphemeLengthValidator
import app.validation.InputVerifier
import app.validation.RegexValidator
import io.mirilin.dalretia.R
import io.mirilin.dalretia.databinding.NxApiLevelNameSettingsBinding
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hvsm.NDHVSMUpdateConfig
import ui.settings.SettingBaseFragment

/**
 * Settings screen for a high-voltage smart meter: only the device name can be edited.
 */
class HVSMSettingsFragment : SettingBaseFragment<AccessoryInfo, HVSMSettingsViewModel>() {

    /**
     * The base class inflates this layout and this menu.
     */
    override val layoutResId: Int = R.layout.nx_api_level_name_settings
    override val menuResId: Int = R.menu.setting_menu

    /**
     * The view model is scoped to the activity, so the pendingConfig set in saveSettings is still
     * there after this fragment goes away.
     */
    internal val viewModel: HVSMSettingsViewModel by activityViewModels()

    override fun getViewModel(): HVSMSettingsViewModel = viewModel

    lateinit var binding: NxApiLevelNameSettingsBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding must exist before onDataLoaded or saveSettings use it.
        binding = NxApiLevelNameSettingsBinding.bind(view)
        // The regex needs at least one character of any kind. The other two validators check the
        // grapheme length and the allowed characters.
        binding.deviceNameTextInput.setRules(
            arrayListOf<InputVerifier>(
                RegexValidator("", "^[\\w\\d\\s\\S]{1,}"),
                GraphemeLengthValidator(getString(R.string.device_name_edit_activity_label_device_name)),
                FormatValidator(getString(R.string.not_allowed_string), 0)
            )
        )
        // Validation changes are observed only while the view exists.
        binding.deviceNameTextInput.validationState.observe(
            viewLifecycleOwner,
            FragmentEventObserver(this, 1)
        )
        // The product rows of the shared layout are not used here.
        binding.detailBinding.root.visibility = View.GONE
    }

    override fun onDataLoaded(info: AccessoryInfo?) {
        // A null info leaves the field as it is.
        if (info != null) {
            binding.deviceNameTextInput.editText.setText(info.name)
        }
    }

    override fun saveSettings(): Boolean {
        val deviceName = TextInputUtils.getText(binding.deviceNameTextInput)
        // An empty name returns false and leaves pendingConfig unchanged. A non-empty name stores
        // a config with the name and hostUuid, then returns true.
        return if (deviceName.isNotEmpty()) {
            viewModel.pendingConfig = NDHVSMUpdateConfig(deviceName, hostUuid)
            true
        } else {
            false
        }
    }
}
