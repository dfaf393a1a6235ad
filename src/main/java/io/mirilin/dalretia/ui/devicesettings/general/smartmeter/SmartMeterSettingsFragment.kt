/*
 * Shows and edits a smart meter's name, chart skin and chart display switch. onDataLoaded fills
 * the controls from the stored accessory attributes. saveSettings reads the controls back into an
 * update config and stores it on the activity-scoped view model as pendingUpdate. The name field's
 * validation state and the next button are routed to handlers built with this fragment.
 */
package io.mirilin.dalretia.ui.devicesettings.general.smartmeter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.click.ViewClickHandler
import io.mirilin.dalretia.databinding.SmartMeterSettingFragmentBinding
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.SmartMeterAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.SmartMeterAttrs.ChartDisplay
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.SmartMeterAttrs.Skin
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.smartmeter.NDSmartMeterUpdateConfig
import observers.ObserverDispatcher
import devicesettings.BaseSettingFragment as SettingBaseFragment
import app.util2.TextInputUtils
import app.validation.FormatValidator
import app.validation.GraphemeLengthValidator
import app.validation.RegexValidator

class SmartMeterSettingsFragment : SettingBaseFragment<AccessoryInfo, SmartMeterSettingsViewModel>() {
    /**
     * Scoped to the activity, so the fragment and its host activity share one instance and its
     * pendingUpdate.
     */
    private val settingsViewModel: SmartMeterSettingsViewModel by activityViewModels()
    private lateinit var binding: SmartMeterSettingFragmentBinding


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Needs onViewCreated to have run first so that the lateinit binding is set; reading it
        // earlier would throw.
        binding.deviceNameTextInput.validationState.observe(viewLifecycleOwner, ObserverDispatcher(this, 3))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = SmartMeterSettingFragmentBinding.bind(view)
        binding.deviceNameTextInput.apply {
            // The first rule's character class covers every character, so it only requires
            // non-empty text; the other two attach the length and disallowed-string messages.
            setRules(
                listOf(
                    RegexValidator("", "^[\\w\\d\\s\\S]{1,}"),
                    GraphemeLengthValidator(getString(R.string.must_be_less_than_20_chars)),
                    FormatValidator(getString(R.string.not_allowed_string), 0),
                )
            )
        }

        binding.cell.cellView.visibility = View.GONE
        binding.nextButton.setOnClickListener(ViewClickHandler(this, 4))
    }

    override val layoutResId: Int
        get() = R.layout.smart_meter_setting_fragment

    override val menuResId: Int
        get() = R.menu.menu_setting_save

    /**
     * Always true, because the only check at save time is the non-empty name test in saveSettings.
     */
    override fun isSaveEnabled(): Boolean {
        return true
    }

    override fun getViewModel(): SmartMeterSettingsViewModel = settingsViewModel

    override fun saveSettings(): Boolean {
        val newName = TextInputUtils.getText(binding.deviceNameTextInput)
        // The squared radio maps to SQUARED, and any other state, including no radio checked, maps
        // to ROUNDED.
        val skin = if (binding.squaredRadio.isChecked) Skin.SQUARED else Skin.ROUNDED
        val display =
            if (binding.switchCell.switchButton.isChecked) ChartDisplay.RESERVED
            else ChartDisplay.NORMAL

        // An empty name returns false and leaves any earlier pendingUpdate in place; otherwise the
        // config carries the name, hostUuid and both attributes.
        return if (newName.isNotEmpty()) {
            val attributes = NDSmartMeterUpdateConfig.Attributes(skin, display)
            settingsViewModel.pendingUpdate = NDSmartMeterUpdateConfig(newName, hostUuid, attributes)
            return true
        } else {
            false
        }
    }

    override fun onDataLoaded(data: AccessoryInfo?) {
        // A null accessory leaves the controls unchanged, and missing attributes still set the
        // name but skip the skin and switch.
        data?.let { accessoryInfo ->
            binding.deviceNameTextInput.editText.setText(accessoryInfo.name)
            (accessoryInfo.getAttributes<SmartMeterAttrs>())?.let { attributes ->
                binding.chartGroup.check(
                    when(attributes.skin) {
                        // Any skin other than ROUNDED checks the squared radio, which saveSettings
                        // then maps back to SQUARED.
                        Skin.ROUNDED -> R.id.rounded_radio
                        else -> R.id.squared_radio
                    }
                )
                // The switch is on only when the stored display is RESERVED, matching how
                // saveSettings maps it back.
                binding.switchCell.switchButton.isChecked = attributes.isChartReverse == ChartDisplay.RESERVED
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
