/*
 * Shows and edits the settings of one battery accessory: its device name and whether its chart is
 * shown reversed. onViewCreated binds the views and sets the name rules, onDataLoaded fills the
 * views from the loaded AccessoryInfo, and saveSettings reads them back into an update config.
 * That config is left on the activity-scoped view model, whose buildLiveData sends it. The
 * lateinit view fields must be bound in onViewCreated before onActivityCreated observes the name
 * input, and the fragment lifecycle calls them in that order.
 */
package io.mirilin.dalretia.ui.devicesettings.ecnsetting.battery.kp_gwbp_a

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.core.ContextUtils
import app.ui.settings.BaseSettingFragment
import app.util2.TextInputUtils
import app.validation.FormatValidator
import app.validation.GraphemeLengthValidator
import app.validation.RegexValidator
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.databinding.FragmentSettingsDisplayKpGwbpABinding
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.component.SettingItemCellView
import io.mirilin.dalretia.ui.component.SwitchWithBusyItemCellView
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BatteryKpGwbpAAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.kpGwbpA.NDBatteryKpGwbpAUpdateConfig
import observers.ObserverDispatcher

class KpGwbpASettingsFragment :
    BaseSettingFragment<AccessoryInfo, KpGwbpASettingsViewModel>() {

    override val layoutResId: Int? = R.layout.fragment_settings_display_kp_gwbp_a
    override val titleResId: Int? = R.string.display_rev_setting_title
    override val menuResId: Int? = R.menu.menu_setting_save
    /**
     * Scoped to the activity, so the pendingUpdateConfig set here is seen by anything else in the
     * same activity that uses this view model.
     */
    private val settingsViewModel: KpGwbpASettingsViewModel by activityViewModels()

    lateinit var deviceNameTextInput: TextInput
    lateinit var itemProductId: SettingItemCellView
    lateinit var itemProductCode: SettingItemCellView
    lateinit var itemChartReversed: SwitchWithBusyItemCellView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each change in the name's validation state rebuilds the options menu, so the save item
        // is drawn again.
        deviceNameTextInput.validationState.observe(viewLifecycleOwner) {
            activity?.invalidateOptionsMenu()
        }
        deviceNameTextInput.validationState.observe(viewLifecycleOwner, ObserverDispatcher(this, 26))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentSettingsDisplayKpGwbpABinding.bind(view)
        deviceNameTextInput = binding.inputDeviceName
        itemProductId = binding.layoutDeviceInfo.itemProductId
        itemProductCode = binding.layoutDeviceInfo.itemProductCode
        itemChartReversed = binding.itemChartReversed

        // The name is checked against these three rules in the order listed.
        deviceNameTextInput.setRules(listOf(
            RegexValidator("", "^[\\w\\d\\s\\S]{1,}"),
            GraphemeLengthValidator(getString(R.string.et_error_name)),
            FormatValidator(getString(R.string.et_format_error_name), 0)
        ))
    }

    /**
     * Save stays enabled whatever the validation state; saveSettings still refuses an empty name.
     */
    override fun isSaveEnabled(): Boolean = true

    override fun getViewModel(): KpGwbpASettingsViewModel = settingsViewModel

    override fun saveSettings(): Boolean {
        val name = TextInputUtils.getText(deviceNameTextInput)
        // A checked switch maps to RESERVED and an unchecked one to NORMAL.
        val chartReversed = if (itemChartReversed.switchButton.isChecked) {
            BatteryKpGwbpAAttrs.ChartDisplay.RESERVED
        } else {
            BatteryKpGwbpAAttrs.ChartDisplay.NORMAL
        }

        // An empty name returns false and sets no new config, so any config stored by an earlier
        // save stays in place.
        return if (name.isNotEmpty()) {
            settingsViewModel.pendingUpdateConfig = NDBatteryKpGwbpAUpdateConfig(
                name = name,
                uuid = hostUuid,
                attributes = NDBatteryKpGwbpAUpdateConfig.Attributes(
                    chartDisplay = chartReversed
                )
            )
            true
        } else {
            false
        }
    }

    override fun onDataLoaded(accessoryInfo: AccessoryInfo?) {
        // A null accessory leaves every view as it was.
        accessoryInfo?.let { info ->
            deviceNameTextInput.editText.setText(info.name)
            (info.getAttributes<BatteryKpGwbpAAttrs>())?.let {
                // For example, manufacturerName "M1" and instanceCode "07" give "M1-07".
                itemProductId.primaryTextValue = "${it.manufacturerName}-${it.instanceCode}"
                // The product code row is only made visible when a code exists; otherwise it keeps
                // its layout visibility.
                if (!it.productCode.isNullOrEmpty()) {
                    itemProductCode.apply {
                        // With no attached context the row's text is set to null.
                        primaryTextValue = this@KpGwbpASettingsFragment.context?.let { ctx ->
                            ContextUtils.getProductCodeLabel(ctx, it.productCode ?: "")
                        }
                        visibility = View.VISIBLE
                    }

                }

                // Checked only for RESERVED, matching how saveSettings maps the switch back.
                itemChartReversed.switchButton.isChecked = it.isChartReverse == BatteryKpGwbpAAttrs.ChartDisplay.RESERVED

            }
        }
    }
}
