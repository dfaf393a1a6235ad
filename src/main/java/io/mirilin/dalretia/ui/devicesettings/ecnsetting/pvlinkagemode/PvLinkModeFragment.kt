/*
 * Shows a hybrid water heater's PV linkage mode as a single setting row. The row's text comes only
 * from the view model's controlConfig and is rebound whenever onDataLoaded runs, including on each
 * emission of the view model's changed flow. Taps on the row go through ClickDispatcher, and the
 * save action is always enabled.
 */
package io.mirilin.dalretia.ui.devicesettings.ecnsetting.pvlinkagemode

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.click.ClickDispatcher
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.component.SettingItemCellView
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater.NDHybridWaterHeaterControlConfig
import kotlinx.coroutines.launch
import settingoption.SettingBaseFragment

class PvLinkModeFragment :
    SettingBaseFragment<AccessoryInfo, PvLinkageModeViewModel>() {
    /**
     * Scoped to this fragment rather than to the activity, unlike the general settings screen's
     * view model.
     */
    internal val viewModel: PvLinkageModeViewModel by viewModels()

    override val layoutResId: Int? get() = R.layout.fragment_pv_link_mode

    override val menuResId: Int? get() = R.menu.menu_setting_save
    override fun getViewModel(): PvLinkageModeViewModel {
        return viewModel
    }

    override fun isSaveEnabled(): Boolean {
        return true
    }

    lateinit var pvLinkageModeItem: SettingItemCellView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pvLinkageModeItem = view.findViewById(R.id.itemPvLinkageMode)
        pvLinkageModeItem.setOnClickListener(ClickDispatcher(19, this, pvLinkageModeItem))

        // This collection is tied to the view lifecycle. Each emission
        // of changed rebinds the row from the view model's current controlConfig.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.changed.collect {
                // The null argument does not matter, because onDataLoaded reads only the view
                // model.
                onDataLoaded(null)
            }
        }
    }

    override fun onDataLoaded(accessoryInfo: AccessoryInfo?) {
        // The mode is compared with four constants in turn, and the first match picks the label. A
        // value that matches none of them shows a dash placeholder.
        val pvGenerationMode = viewModel.controlConfig?.run { pvGenerationMode }
        val modeDescription =
            if (pvGenerationMode == NDHybridWaterHeaterControlConfig.MODE_OFF.pvGenerationMode) {
                context?.getString(R.string.pv_link_mode_item_3)
            } else if (pvGenerationMode == NDHybridWaterHeaterControlConfig.HOUSEHOLD_CONSUMPTION.pvGenerationMode) {
                context?.getString(R.string.pv_link_mode_item_2)
            } else if (pvGenerationMode == NDHybridWaterHeaterControlConfig.PRIORITIZING_ELECTRICITY.pvGenerationMode) {
                context?.getString(R.string.pv_link_mode_item_4)
            } else if (pvGenerationMode == NDHybridWaterHeaterControlConfig.ECONOMIC.pvGenerationMode) {
                context?.getString(R.string.pv_link_mode_item)
            } else {
                "--"
            }
        // If the fragment has no context, the row text is set to null rather than to the
        // placeholder.
        pvLinkageModeItem.primaryTextValue = modeDescription
    }
}
