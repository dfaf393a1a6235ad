/*
 * Edits a thermo accessory's name and temperature scale on a settings screen. The base fragment
 * passes the loaded accessory to onDataLoaded, which fills the name field, a short identifier
 * derived from the MAC address and the scale label, and copies the scale into the activity-scoped
 * view model. onViewCreated binds the views and attaches the name validators, and
 * onActivityCreated then watches the field's validation state to refresh the save action. On save,
 * saveSettings builds an update config from the typed name, the host uuid and the view model's
 * scale, and the view model's buildLiveData later sends that config to the repository.
 */
package io.mirilin.dalretia.ui.devicesettings.general.thermo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.binding.SettingsBinding
import app.click.ViewClickHandler
import devicesettings.BaseSettingFragment as SettingBaseFragment
import observers.ObserverDispatcher
import app.util2.TextInputUtils
import app.validation.FormatValidator
import app.validation.GraphemeLengthValidator
import app.validation.RegexValidator
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.devicesettings.notification.thermo.ThermoPickerViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.ThermoAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.thermo.NDThermoUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import java.util.Locale

class ThermoSettingsFragment : SettingBaseFragment<AccessoryInfo, ThermoSettingsViewModel>() {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override val layoutResId: Int? = R.layout.fragment_cam_settings

    override val titleResId: Int? = R.string.settings_cam

    // The save action onOptionsItemSelected handles, as on the motion sensor's settings.
    override val menuResId: Int? = R.menu.setting_menu

    lateinit var binding: SettingsBinding

    /**
     * Scoped to the activity, so the scale written here and by the picker, and the pendingConfig
     * set by saveSettings, live in the same instance that buildLiveData reads.
     */
    internal val viewModel: ThermoSettingsViewModel by activityViewModels()
    override fun getViewModel() = viewModel

    /** Backs the temperature unit picker. */
    val pickerViewModel: ThermoPickerViewModel by viewModels()

    /**
     * Returns true whatever the field holds; an empty name is still rejected by saveSettings
     * returning false.
     */
    override fun isSaveEnabled(): Boolean {
        return true
    }

    /**
     * Returns false and leaves pendingConfig untouched when the name field is empty. Otherwise it
     * stores a config for buildLiveData to send, for example NDThermoUpdateConfig("Porch",
     * hostUuid, UpdateAttributes(CELSIUS)) when nothing has changed the default scale.
     */
    override fun saveSettings(): Boolean {
        val camName = TextInputUtils.getInputText(binding.inputField)
        if (camName.isNotEmpty()) {
            viewModel.pendingConfig =
                NDThermoUpdateConfig(
                    camName,
                    hostUuid,
                    NDThermoUpdateConfig.UpdateAttributes(viewModel.temperatureScale)
                )
            return true
        }
        return false
    }

    override fun onDataLoaded(data: AccessoryInfo?) {
        val accessoryInfo = data
        val attributes = accessoryInfo?.getAttributes<ThermoAttrs>()
        // Does nothing when data is null or has no ThermoAttrs, so the fields and the view model's
        // scale keep their previous values.
        if (accessoryInfo != null && attributes != null) {
            binding.inputField.editText.setText(accessoryInfo.name)
            binding.actionButton.cellView.primaryTextValue = (
                attributes.macAddress
                    .split(":")
                    .toTypedArray()
                    .let {
                        // Shows the last three octets in reverse order, lowercased:
                        // "AA:BB:CC:DD:EE:FF" splits into six parts and becomes "ffeedd". A value
                        // with fewer than six colon-separated parts is shown unchanged.
                        if (it.size >= 6) {
                            String.format("%s%s%s", it[5], it[4], it[3])
                                .lowercase(Locale.ROOT)
                        } else {
                            attributes.macAddress
                        }
                    }
            )

            val temperatureScale = attributes.temperatureScale
            binding.settingItemView.secondaryTextValue = temperatureScale.sign

            // Stored in the activity-scoped view model so saveSettings and the picker read the
            // loaded scale rather than the CELSIUS default.
            viewModel.temperatureScale = temperatureScale
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SettingsBinding.bind(view)

        // The character class includes both \s and \S, so this pattern accepts any text of at
        // least one character.
        val nameValidator = RegexValidator(
            "",
            "^[\\w\\d\\s\\S]{1,}"
        )
        val lengthValidator =
            GraphemeLengthValidator(getString(R.string.validation_name_camera_length))
        val formatValidator =
            FormatValidator(
                getString(R.string.validation_name_camera_format),
                0
            )

        TextInput.setRules(
            binding.inputField,
            listOf(
                nameValidator,
                lengthValidator,
                formatValidator
            )
        )

        // The unit picker is shown through the click handler, which preselects the current scale.
        binding.settingItemView.setOnClickListener(ViewClickHandler(this, 6))
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
     * binding must already have been assigned in onViewCreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.inputField.validationState.observe(viewLifecycleOwner) {
            // Update the save action's state
            requireActivity().invalidateOptionsMenu()
        }
        binding.inputField.validationState.observe(viewLifecycleOwner, ObserverDispatcher(this, 7))
    }
}
