/*
 * Supplies this menu's icon and accepts dashboard updates but does nothing with them, so no state
 * is published for the view to observe.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.dorvalin

import android.app.Application
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.controlmenu.DeviceControlMenuViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinDashboardInfo

class DorvalinControlMenuViewModel(application: Application) : DeviceControlMenuViewModel<NDDorvalinDashboardInfo, NDDorvalinControlConfig>(application) {

    override val iconResId: Int
        get() = R.drawable.nd_ric_ic_device_icon_dorvalin

    /**
     * The info argument is copied to a local and then dropped, so nothing reaches the menu.
     */
    override fun updateDashboardInfo(info: NDDorvalinDashboardInfo?) {
        val dashboardInfo = info


    }

}
