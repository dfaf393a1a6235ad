package io.mirilin.dalretia.ui.main.device.controlmenu.floorheater

import android.app.Application
import androidx.annotation.DrawableRes
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.controlmenu.DeviceControlMenuViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.floorheater.NDFloorHeaterControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.floorheater.NDFloorHeaterDashboardInfo

/**
 * View model for the floor heater menu: the mode the heater reports and the values the picker
 * chose, read by FloorHeaterApplyAction when the user applies.
 */
class FloorHeaterControlMenuViewModel(
    application: Application
) : DeviceControlMenuViewModel<NDFloorHeaterDashboardInfo, NDFloorHeaterControlConfig>(
    application
) {

    enum class TemperatureMode {
        LEVEL,
        TEMPERATURE
    }

    @JvmField
    var temperatureMode: TemperatureMode = TemperatureMode.LEVEL

    /**
     * True sends 65, the auto value, whatever the picker holds.
     */
    @JvmField
    var autoMode: Boolean = false

    // Temperature mode value in degrees.
    @JvmField
    var temperatureSetting1: Int = 0

    // Level mode value as reported, 49 being level 1.
    @JvmField
    var temperatureSetting2: Int = 49

    @get:DrawableRes
    override val iconResId: Int get() = R.drawable.ic_flame

    override fun updateDashboardInfo(dashboardInfo: NDFloorHeaterDashboardInfo?) {
        val info = dashboardInfo?.info ?: return
        temperatureMode = if (info.isUsingTemperatureMode()) TemperatureMode.TEMPERATURE else TemperatureMode.LEVEL
        info.temperatureSetting1?.toIntOrNull()?.let { temperatureSetting1 = it }
        info.temperatureSetting2?.toIntOrNull()?.let { temperatureSetting2 = it }
        autoMode = info.getTemperatureValue() == 65f
    }
}
