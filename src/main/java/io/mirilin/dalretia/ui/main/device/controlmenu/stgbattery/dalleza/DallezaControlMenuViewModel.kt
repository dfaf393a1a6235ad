/*
 * Gives DeviceControlMenuViewModel the Dalleza menu's icon and dashboard hook, typed with
 * NDDallezaDashboardInfo and NDDallezaControlConfig for DallezaControlMenuView.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.dalleza

import android.app.Application
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.controlmenu.DeviceControlMenuViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaDashboardInfo

class DallezaControlMenuViewModel(application: Application) : DeviceControlMenuViewModel<NDDallezaDashboardInfo, NDDallezaControlConfig>(application) {

    /**
     * Returns the same drawable as the storage-battery and Dalleza Plus view models, but each one
     * declares it separately, so a change here affects only the Dalleza menu.
     */
    override val iconResId: Int get() {
        return R.drawable.ic_stgbattery
    }

    /**
     * The cast throws ClassCastException unless the info is an NDDallezaDashboardInfo. The cast
     * value is not used further.
     */
    override fun updateDashboardInfo(info: NDDallezaDashboardInfo?) {
        info as NDDallezaDashboardInfo
    }
}
