/*
 * Supplies the gray battery icon to the H7 control menu. updateDashboardInfo is empty, so
 * dashboard data has no effect here. execControl comes from DeviceControlMenuViewModel, typed on
 * NDDarfonH7ControlConfig.
 */
package io.mirilin.dalretia.ui.main.device.detail.darfonpoc.battery.contromenu

import android.app.Application
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.controlmenu.DeviceControlMenuViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon.NDDarfonH7ControlConfig

class H7BatteryControlMenuViewModel(application: Application) :
    DeviceControlMenuViewModel<NDStgBatteryDashboardInfo, NDDarfonH7ControlConfig>(application) {

    override val iconResId: Int get() = R.drawable.icon_gray_battery
    override fun updateDashboardInfo(dashboardInfo: NDStgBatteryDashboardInfo?) {}
}
