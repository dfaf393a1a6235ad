/*
 * Supplies the gray battery icon to the SC5001 control menu. updateDashboardInfo is empty, so
 * incoming dashboard info changes nothing. Control execution comes from
 * DeviceControlMenuViewModel, typed on NDDarfonSC5001ControlConfig.
 */
package io.mirilin.dalretia.ui.main.device.detail.darfonpoc.battery.contromenu

import android.app.Application
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.controlmenu.DeviceControlMenuViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon.NDDarfonSC5001ControlConfig

class SC5001BatteryControlMenuViewModel(application: Application) :
    DeviceControlMenuViewModel<NDStgBatteryDashboardInfo, NDDarfonSC5001ControlConfig>(application) {

    override val iconResId: Int get() = R.drawable.icon_gray_battery
    override fun updateDashboardInfo(dashboardInfo: NDStgBatteryDashboardInfo?) {}
}
