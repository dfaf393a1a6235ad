/*
 * Backs the instant water heater control menu. It is typed to the heater's dashboard info and
 * control config, and it gives the menu a flame drawable as its icon.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.instant_water_heater

import android.app.Application

import androidx.annotation.DrawableRes

import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.controlmenu.DeviceControlMenuViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater.NDInstantWaterHeaterControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater.NDInstantaneousWaterHeaterDashboardInfo

class InstantWaterHeaterControlMenuViewModel(
    application: Application
) : DeviceControlMenuViewModel<NDInstantaneousWaterHeaterDashboardInfo, NDInstantWaterHeaterControlConfig>(
    application
) {

    @get:DrawableRes
    override val iconResId: Int get() = R.drawable.ic_flame

    override fun updateDashboardInfo(dashboardInfo: NDInstantaneousWaterHeaterDashboardInfo?) {
        val dashboard = dashboardInfo
    }
}
