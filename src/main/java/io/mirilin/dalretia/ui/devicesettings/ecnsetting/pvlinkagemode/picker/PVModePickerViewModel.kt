/*
 * Holds the fixed, ordered PV mode list that the picker shows, the index of the chosen mode, and a
 * callback slot.
 */
package io.mirilin.dalretia.ui.devicesettings.ecnsetting.pvlinkagemode.picker

import androidx.lifecycle.ViewModel


import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater.NDHybridDorvalinControls

class PVModePickerViewModel : ViewModel() {

    val modes = listOf(
        NDHybridDorvalinControls.PVGenerationMode.MODE_OFF,
        NDHybridDorvalinControls.PVGenerationMode.HOUSEHOLD_CONSUMPTION,
        NDHybridDorvalinControls.PVGenerationMode.PRIORITIZING_ELECTRICITY,
        NDHybridDorvalinControls.PVGenerationMode.ECONOMIC
    )

    /**
     * An index into modes, so the default of 0 selects MODE_OFF.
     */
    var selectedIndex: Int = 0

    var callback: Function1<Any?, Any?>? = null
}
