/*
 * Lets the user rename a general BLE accessory and shows its MAC address in full. onViewCreated
 * binds the views, attaches the name validators and links the validation state to the save menu
 * icon. onDataLoaded fills the fields, and saveSettings puts an NDGeneralUpdateConfig into the
 * fragment-scoped GeneralBleSettingViewModel for sending.
 */
package io.mirilin.dalretia.ui.devicesettings.general.omronenv

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import io.mirilin.dalretia.databinding.NxApiLevelNameSettingsBinding
import app.devicesettings.HiltSettingFragment
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.component.SettingItemCellView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BLEDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.general.NDGeneralUpdateConfig
import app.util2.TextInputUtils
import app.validation.FormatValidator
import app.validation.GraphemeLengthValidator
import app.validation.InputVerifier
import app.validation.RegexValidator

class GeneralBleSettingFragment :
    HiltSettingFragment<AccessoryInfo, GeneralBleSettingViewModel>() {
    /**
     * viewModels() scopes this instance to the fragment, so pendingConfig belongs to this fragment
     * alone and is not shared across the activity.
     */
    internal val viewModel: GeneralBleSettingViewModel by viewModels()
    override val layoutResId: Int? get() {
        return R.layout.nx_api_level_name_settings
    }

    override val menuResId: Int get() {
        return R.menu.setting_menu
    }

    override fun isSaveEnabled(): Boolean {
        return true
    }

    /**
     * Both are set in onViewCreated from the binding, and onDataLoaded and saveSettings use them
     * afterwards.
     */
    private lateinit var deviceNameTextInput: TextInput
    private lateinit var itemProductId: SettingItemCellView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val nxApiLevelNameSettingsBinding = NxApiLevelNameSettingsBinding.bind(view)

        deviceNameTextInput = nxApiLevelNameSettingsBinding.deviceNameTextInput
        itemProductId = nxApiLevelNameSettingsBinding.detailBinding.itemProductId

        // Any non-empty text satisfies the regex, because \s and \S between them match every
        // character.
        deviceNameTextInput.setRules(
            arrayListOf<InputVerifier>(
                RegexValidator("", "^[\\w\\d\\s\\S]{1,}"),
                GraphemeLengthValidator(
                    getString(R.string.msg_device_name_message)
                ),
                FormatValidator(
                    getString(R.string.msg_bluetooth_name_available_characters_set),
                    0
                )
            )
        )

        // Observing with viewLifecycleOwner ties the observer to the view's lifecycle, not the
        // fragment's.
        deviceNameTextInput.validationState.observe(
            viewLifecycleOwner
        ) { validationState ->
            isMenuIconEnabled = validationState
        }
    }

    override fun getViewModel(): GeneralBleSettingViewModel {
        return viewModel
    }

    override fun saveSettings(): Boolean {
        val name = TextInputUtils.getText(deviceNameTextInput)
        // When the field is empty, this returns false and keeps the previous pendingConfig.
        if (name.isNotEmpty()) {
            viewModel.pendingConfig =
                NDGeneralUpdateConfig(name, hostUuid)

            return true
        }
        return false
    }

    override fun onDataLoaded(accessoryInfo: AccessoryInfo?) {
        accessoryInfo?.apply {
            deviceNameTextInput.editText.setText(accessoryInfo.name)

            (accessoryInfo.getAttributes<BLEDeviceAttrs>())?.let {
                // The address is shown exactly as stored, with no reordering or case change.
                itemProductId.primaryTextValue = it.macAddress
            }
        }
    }
}
