/*
 * Gives this battery's control menu the ic_device_omron icon through the typed
 * DeviceControlMenuViewModel base.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.omron

import android.app.Application
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.controlmenu.DeviceControlMenuViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpAControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpADashboardInfo

class KpGwbpAControlMenuViewModel(application: Application) :
    DeviceControlMenuViewModel<NDKpGwbpADashboardInfo, NDKpGwbpAControlConfig>(
        application
    ) {
    override val iconResId: Int get() {
        return R.drawable.ic_device_omron
    }

    /**
     * Empty body: a dashboard update, null or not, changes no state here.
     */
    override fun updateDashboardInfo(info: NDKpGwbpADashboardInfo?) {
    }
}
