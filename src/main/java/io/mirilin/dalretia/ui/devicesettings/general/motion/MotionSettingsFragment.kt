/*
 * Lets the user rename a motion accessory and shows a shortened form of its MAC address.
 * onViewCreated binds the layout and attaches the name validators, onActivityCreated links the
 * validation result to the save menu icon, and onDataLoaded fills the fields from the loaded
 * AccessoryInfo. On save, saveSettings stores an NDMotionUpdateConfig in the activity-scoped
 * MotionSettingsViewModel, which builds the update request from it.
 */
package io.mirilin.dalretia.ui.devicesettings.general.motion

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import io.mirilin.dalretia.databinding.NxApiLevelNameSettingsBinding
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.MotionAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.motion.NDMotionUpdateConfig
import java.util.Locale
import observers.SettingFragmentBase
import app.util2.TextInputUtils
import app.validation.FormatValidator
import app.validation.GraphemeLengthValidator
import app.validation.InputVerifier
import app.validation.RegexValidator

class MotionSettingsFragment :
    SettingFragmentBase<AccessoryInfo, MotionSettingsViewModel>() {
    /**
     * Assigned in onViewCreated and read by every other method here, so none of them may run
     * before the view exists.
     */
    private lateinit var binding: NxApiLevelNameSettingsBinding

    override val layoutResId: Int? = R.layout.nx_api_level_name_settings
    override val menuResId: Int? = R.menu.setting_menu

    /**
     * Scoped to the activity, so the pending config and loaded data are shared with any other
     * fragment of that activity that requests this view model.
     */
    internal val viewModel: MotionSettingsViewModel by activityViewModels()
    override fun getViewModel() = viewModel

    override fun isSaveEnabled(): Boolean {
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This works because onActivityCreated runs after onViewCreated, when binding is already
        // set. The save menu icon then follows the name field's validation state.
        binding.deviceNameTextInput.validationState.observe(
            viewLifecycleOwner,
            Observer { validationState ->
                isMenuIconEnabled = validationState
            })
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding = NxApiLevelNameSettingsBinding.bind(view)

        // The regex accepts any text of one or more characters, because \s and \S together match
        // every character. The other two rules take their message strings from resources.
        binding.deviceNameTextInput.setRules(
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
    }

    override fun saveSettings(): Boolean {
        val deviceName = TextInputUtils.getText(binding.deviceNameTextInput)

        // An empty name leaves pendingConfig unchanged and returns false, so nothing new is queued
        // for saving.
        if (deviceName.isNotEmpty()) {
            viewModel.pendingConfig = NDMotionUpdateConfig(
                name = deviceName,
                hostUuid = hostUuid
            )
            return true
        }
        return false
    }

    override fun onDataLoaded(accessoryInfo: AccessoryInfo?) {
        accessoryInfo?.let {
            binding.deviceNameTextInput.editText.setText(accessoryInfo.name)
            (accessoryInfo.getAttributes<MotionAttrs>())?.let { attrs ->
                binding.detailBinding.itemProductId.apply {
                    // For example, "aa:bb:cc:dd:ee:ff" splits into six parts and becomes "FFEEDD".
                    // An address with fewer than six colon-separated parts is shown unchanged.
                    var macAddress = attrs.macAddress
                    // Shows the last three octets of the MAC address in reverse order
                    macAddress.split(":").let {
                        if (it.size >= 6)
                            macAddress =
                                String.format("%s%s%s", it[5], it[4], it[3]).uppercase(Locale.ROOT)
                    }
                    primaryTextValue = macAddress
                }

            }
        }
    }

}
