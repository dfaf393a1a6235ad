/*
 * Drives PV generation mode selection for the fragment in two steps chosen by mode. Mode 0
 * receives the picker view model, preselects the entry matching the fragment view model's current
 * config, and installs a mode 1 instance as the picker's callback. Mode 1 receives the chosen
 * mode, shows its label on the fragment's PV linkage item and applies a new control config built
 * from it.
 */
package app.ui.callbacks2

import android.view.View
import io.mirilin.dalretia.ui.devicesettings.ecnsetting.pvlinkagemode.PvLinkModeFragment
import io.mirilin.dalretia.ui.devicesettings.ecnsetting.pvlinkagemode.PvLinkageModeViewModel
import io.mirilin.dalretia.ui.devicesettings.ecnsetting.pvlinkagemode.picker.PVModePickerViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater.NDHybridDorvalinControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater.NDHybridWaterHeaterControlConfig
import items.pvModeLabel

class PvModeCallback(
    val fragment: PvLinkModeFragment,
    val view: View,
    val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(param: Any?): Any? {
        when (mode) {
            0 -> {
                val picker = param as PVModePickerViewModel
                val currentMode = 0
                val viewModel = fragment.getViewModel()
                val config = viewModel.controlConfig
                // A missing config or mode falls back to MODE_OFF, so the off entry is
                // preselected.
                val modeFromConfig = config?.pvGenerationMode
                    ?: NDHybridDorvalinControls.PVGenerationMode.MODE_OFF

                val modes = picker.modes
                val size = modes.size
                // The first equal entry wins; with no match, selectedIndex is left unchanged.
                for (i in 0 until size) {
                    if (modes[i] == modeFromConfig) {
                        picker.selectedIndex = i
                        break
                    }
                }

                picker.callback = PvModeCallback(fragment, view, 1)
            }
            1 -> {
                val mode = param as NDHybridDorvalinControls.PVGenerationMode
                val currentMode = 0
                val ctx = view.context
                val label = mode.pvModeLabel(ctx)
                fragment.pvLinkageModeItem.primaryTextValue = label
                val viewModel = fragment.getViewModel()
                val controlConfig = NDHybridWaterHeaterControlConfig(mode)
                viewModel.applyConfig(controlConfig)
            }
        }
        // Any other mode does nothing; every call returns Unit.
        return Unit
    }
}
