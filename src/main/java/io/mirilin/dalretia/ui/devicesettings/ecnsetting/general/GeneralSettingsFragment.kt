/*
 * Shows and edits an accessory's general settings: its device name, a product identifier and an
 * optional product code. onViewCreated binds the views and attaches validators to the name input,
 * and onActivityCreated ties the save icon to that input's validation state. onDataLoaded fills
 * the views from the loaded AccessoryInfo, and saveSettings stores the typed name as an
 * NDGeneralUpdateConfig on the view model, where GeneralSettingsViewModel.buildLiveData reads it.
 */
package io.mirilin.dalretia.ui.devicesettings.ecnsetting.general

import io.mirilin.dalretia.R
import android.os.Bundle
import android.view.View
import app.util2.TextInputUtils
import app.core.ContextUtils
import androidx.fragment.app.activityViewModels
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.component.SettingItemCellView
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.EcnDeviceAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.general.NDGeneralUpdateConfig
import settingbase.SettingBaseFragment
import app.validation.FormatValidator
import app.validation.GraphemeLengthValidator
import app.validation.RegexValidator
import io.mirilin.dalretia.databinding.FragmentGeneralSettingsBinding

class GeneralSettingsFragment :
    SettingBaseFragment<AccessoryInfo, GeneralSettingsViewModel>() {

    /**
     * Scoped to the activity, so the pendingUpdateConfig written here is held by the instance the
     * activity owns, not by this fragment.
     */
    internal val viewModel: GeneralSettingsViewModel by activityViewModels()

    override val layoutResId: Int? = R.layout.fragment_general_settings
    override val menuResId: Int? = R.menu.menu_setting_save

    private lateinit var deviceNameTextInput: TextInput
    private lateinit var itemProductId: SettingItemCellView
    private lateinit var itemProductCode: SettingItemCellView

    override fun isSaveEnabled() = true

    /**
     * Runs after onViewCreated, so deviceNameTextInput is already bound here. Observing it earlier
     * would read an uninitialized lateinit property. The save icon is enabled only while the input
     * reports a valid state.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        deviceNameTextInput.validationState.observe(viewLifecycleOwner) {
            isMenuIconEnabled = it
        }
    }

    override fun getViewModel(): GeneralSettingsViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentGeneralSettingsBinding.bind(view)

        deviceNameTextInput = binding.deviceNameTextInput
        itemProductId = binding.productItems.itemProductId
        itemProductCode = binding.productItems.itemProductCode

        // The regex accepts any text of one or more characters, and the other two validators take
        // their messages from string resources.
        TextInput.setRules(
            deviceNameTextInput,
            listOf(
                RegexValidator("", "^[\\w\\d\\s\\S]{1,}"),
                GraphemeLengthValidator(
                    getString(R.string.general_settings_grapheme_length_validator),
                ),
                FormatValidator(getString(R.string.general_settings_format_validator), 0),
            ),
        )
    }

    override fun saveSettings(): Boolean {
        val deviceName = TextInputUtils.getText(deviceNameTextInput)
        // An empty name stores nothing and reports failure, so any earlier pendingUpdateConfig
        // stays in place.
        if (deviceName.isEmpty()) {
            return false
        }

        viewModel.pendingUpdateConfig = NDGeneralUpdateConfig(deviceName, hostUuid)
        return true
    }

    override fun onDataLoaded(accessoryInfo: AccessoryInfo?) {
        accessoryInfo?.run {
            deviceNameTextInput.editText.setText(name)
            val attr = (getAttributes<EcnDeviceAttrs>())
            // The product id joins two attributes with a hyphen: manufacturer ABC and instance 12
            // give ABC-12. If the attributes are absent, neither row is touched.
            attr?.let { accessoryAttrs ->
                itemProductId.primaryTextValue =
                    "${accessoryAttrs.manufacturerName}-${accessoryAttrs.instanceCode}"

                // The product code row is made visible only for a non-empty code; otherwise its
                // visibility stays as the layout set it. With no context attached, the label
                // becomes null.
                if (!accessoryAttrs.productCode.isNullOrEmpty()) {
                    itemProductCode.primaryTextValue =
                        context?.let { ContextUtils.getProductCodeLabel(it, accessoryAttrs.productCode ?: "") }
                    itemProductCode.visibility = View.VISIBLE
                }
            }
        }
    }
}
