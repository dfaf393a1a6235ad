package io.mirilin.dalretia.ui.main.device.controlmenu.selrero.modbus

import android.app.Application
import androidx.annotation.DrawableRes
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.controlmenu.DeviceControlMenuViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.moritec.ModbusSelreRoControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.moritec.NDMoritecMEVSDashboardInfo

/**
 * View model for the Modbus EV charger menu.
 */
class ModbusSelreRoControlMenuViewModel(
    application: Application
) : DeviceControlMenuViewModel<NDMoritecMEVSDashboardInfo, ModbusSelreRoControlConfig>(
    application
) {

    @get:DrawableRes
    override val iconResId: Int get() = R.drawable.selre_ro_image_resource

    override fun updateDashboardInfo(dashboardInfo: NDMoritecMEVSDashboardInfo?) {
    }
}
