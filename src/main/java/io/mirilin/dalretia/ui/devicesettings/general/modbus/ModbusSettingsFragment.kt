/*
 * Shows the settings of one Modbus accessory, where only the name can be edited and the other
 * attributes are shown read-only. onViewCreated binds the layout and attaches the name validators.
 * onDataLoaded fills the views from the loaded AccessoryInfo, choosing the TCP or RTU fields by
 * the attribute type. saveSettings puts the new name on the activity-scoped view model as
 * pendingConfig, and that view model's buildLiveData sends it. onViewCreated must run before the
 * other two methods, because they read binding.
 */
package io.mirilin.dalretia.ui.devicesettings.general.modbus

import io.mirilin.dalretia.R
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.EthernetModeBinding
import app.ui.observers2.FragmentEventObserver
import app.ui.settings2.SettingFragment
import app.util2.TextInputUtils
import app.validation.FormatValidator
import app.validation.GraphemeLengthValidator
import app.validation.RegexValidator
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.IModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.RTUModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.TCPModbusAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.NDModbusUpdateConfig

class ModbusSettingsFragment : SettingFragment<AccessoryInfo, ModbusSettingsViewModel>() {

    /**
     * Set only in onViewCreated, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: EthernetModeBinding

    override val menuResId: Int
        get() = R.menu.menu_setting_save

    override val layoutResId: Int
        get() = R.layout.fragment_modbus_settings

    /**
     * Scoped to the activity, so pendingConfig is kept across fragments of the same activity.
     */
    private val viewModelLazy by activityViewModels<ModbusSettingsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = EthernetModeBinding.bind(view)
        // This pattern accepts any text that has at least one character, so in practice it only
        // rejects an empty name.
        val brandRegexValidator =
            RegexValidator("", "^[\\w\\d\\s\\S]{1,}")
        val brandLengthValidator =
            GraphemeLengthValidator(getString(R.string.general_settings_grapheme_length_validator))
        val brandCharValidator =
            FormatValidator(getString(R.string.general_settings_format_validator), 0)
        // All three rules are given to the input in this order.
        binding.deviceNameTextInput.setRules(listOf(brandRegexValidator, brandLengthValidator, brandCharValidator))

        binding.deviceNameTextInput.validationState.observe(
            viewLifecycleOwner,
            FragmentEventObserver(this, 4)
        )

    }

    /**
     * The base class gets the view model through this method, so it shares the activity-scoped
     * instance that saveSettings writes to.
     */
    override fun getViewModel(): ModbusSettingsViewModel {
        return viewModelLazy
    }

    /**
     * The save action is always enabled, and saveSettings decides whether a save goes ahead.
     */
    override fun isSaveEnabled(): Boolean {
        return true
    }

    /**
     * Returns false for an empty name and leaves pendingConfig as it was. Otherwise it stores a
     * config built from the name and hostUuid and returns true.
     */
    override fun saveSettings(): Boolean {
        val deviceName = TextInputUtils.getText(binding.deviceNameTextInput)
        if (deviceName.isNotEmpty()) {
            viewModelLazy.pendingConfig = NDModbusUpdateConfig(deviceName, hostUuid)
            return true
        }
        return false
    }

    /**
     * A null info changes nothing, and a null attribute object leaves everything except the name
     * exactly as it was.
     */
    override fun onDataLoaded(info: AccessoryInfo?) {
        info?.run {
            binding.deviceNameTextInput.editText.setText(name)
            val attrs = getAttributes<IModbusAttrs>()
            attrs?.run {
                // The transport is shown for every attribute type, including those matched by
                // neither branch below.
                binding.transportView.primaryTextValue = transport.name
                // TCP shows the IP address and port and hides the serial fields, and RTU does the
                // reverse.
                if (attrs is TCPModbusAttrs) {
                    binding.ipAddressView.visibility = View.VISIBLE
                    binding.portView.visibility = View.VISIBLE
                    binding.serialPortView.visibility = View.GONE
                    binding.terminalSettingsView.visibility = View.GONE
                    binding.baudRateView.visibility = View.GONE
                    (attrs as TCPModbusAttrs).setting.run {
                        binding.brandView.primaryTextValue = brand
                        binding.modelNumberView.primaryTextValue = modelNumber
                        binding.ipAddressView.primaryTextValue = ipAddress
                        binding.portView.primaryTextValue = port
                        binding.modbusIdView.primaryTextValue = modbusId
                    }
                } else if (attrs is RTUModbusAttrs) {
                    binding.ipAddressView.visibility = View.GONE
                    binding.portView.visibility = View.GONE
                    binding.serialPortView.visibility = View.VISIBLE
                    binding.terminalSettingsView.visibility = View.VISIBLE
                    binding.baudRateView.visibility = View.VISIBLE
                    (attrs as RTUModbusAttrs).setting.run {
                        binding.brandView.primaryTextValue = brand
                        binding.modelNumberView.primaryTextValue = modelNumber
                        binding.serialPortView.primaryTextValue = serialPort
                        binding.terminalSettingsView.primaryTextValue = terminalSettings
                        binding.baudRateView.primaryTextValue = baudRate
                        binding.modbusIdView.primaryTextValue = modbusId
                    }
                } else {
                    // For any other attribute type the type-specific views are hidden, but
                    // modbusIdView keeps its current visibility. The two branches above never make
                    // brand or model visible again.
                    binding.brandView.visibility = View.GONE
                    binding.modelNumberView.visibility = View.GONE
                    binding.ipAddressView.visibility = View.GONE
                    binding.portView.visibility = View.GONE
                    binding.serialPortView.visibility = View.GONE
                    binding.terminalSettingsView.visibility = View.GONE
                    binding.baudRateView.visibility = View.GONE
                }
            }
        }
    }


}
