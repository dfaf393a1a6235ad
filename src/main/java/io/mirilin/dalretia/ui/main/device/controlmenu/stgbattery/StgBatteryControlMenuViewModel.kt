/*
 * Gives DeviceControlMenuViewModel the storage-battery menu's icon and dashboard hook, typed with
 * NDStgBatteryDashboardInfo and NDStgBatteryControlConfig, and StgBatteryControlMenuView uses it
 * as its view model type.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery

import android.app.Application
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.controlmenu.DeviceControlMenuViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo

class StgBatteryControlMenuViewModel(application: Application) : DeviceControlMenuViewModel<NDStgBatteryDashboardInfo, NDStgBatteryControlConfig>(application) {

    /**
     * The Dalleza and Dalleza Plus menus use this same icon.
     */
    override val iconResId: Int get() {
        return R.drawable.ic_stgbattery
    }

    override fun updateDashboardInfo(info: NDStgBatteryDashboardInfo?) {
        // The parameter is already declared as NDStgBatteryDashboardInfo?, so this cast fails only
        // when info is null, and nothing is kept from it.
        info as NDStgBatteryDashboardInfo
    }
}
