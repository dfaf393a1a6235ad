package io.mirilin.dalretia.ui.main.device.controlmenu.selrero

import android.app.Application
import androidx.annotation.DrawableRes
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.controlmenu.DeviceControlMenuViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVChargerControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVChargerDashboardInfo

/**
 * View model for the EV charger menu, shared by the charger-discharger and the charge-only models.
 */
class SelreRoControlMenuViewModel(
    application: Application
) : DeviceControlMenuViewModel<NDEVChargerDashboardInfo, NDEVChargerControlConfig>(
    application
) {

    @get:DrawableRes
    override val iconResId: Int get() = R.drawable.selre_ro_image_resource

    override fun updateDashboardInfo(dashboardInfo: NDEVChargerDashboardInfo?) {
    }
}
