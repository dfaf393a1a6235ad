/*
 * Gives DeviceControlMenuViewModel the Dalleza Plus menu's icon and dashboard hook, typed with
 * NDDallezaPlusDashboardInfo and NDDallezaPlusControlConfig for DallezaPlusControlMenuView.
 */
package io.mirilin.dalretia.ui.main.device.controlmenu.stgbattery.enerezzaplus

import android.app.Application
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.controlmenu.DeviceControlMenuViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaPlusControlConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaPlusDashboardInfo

class DallezaPlusControlMenuViewModel(application: Application) : DeviceControlMenuViewModel<NDDallezaPlusDashboardInfo, NDDallezaPlusControlConfig>(application) {

    /**
     * This is the same drawable as the Dalleza and storage-battery view models use, so changing it
     * here changes only the Dalleza Plus menu's icon.
     */
    override val iconResId: Int get() {
        return R.drawable.ic_stgbattery
    }

    /**
     * The cast throws ClassCastException unless the info is an NDDallezaPlusDashboardInfo. The
     * cast value is not used further.
     */
    override fun updateDashboardInfo(info: NDDallezaPlusDashboardInfo?) {
        info as NDDallezaPlusDashboardInfo
    }
}
