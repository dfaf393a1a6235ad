/*
 * Base for setting screens that load a GatewayInfo. It turns each loaded record into a
 * DeviceNetworkInfo for subclasses and fixes the screen as scrollable.
 */
package app.devicesettings2

import device.network.DeviceNetworkInfo
import devicesettings.BaseSettingFragment
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.devicesettings.network.viewmodel.DeviceNetworkViewModel

abstract class GatewayInfoHandler : BaseSettingFragment<GatewayInfo, DeviceNetworkViewModel>() {

    /**
     * Final, so subclasses cannot turn scrolling off.
     */
    final override fun isScrollable(): Boolean = true

    final override fun onDataLoaded(data: GatewayInfo?) {
        // A null load is ignored. A missing pid or network becomes an empty string.
        data?.let { info ->
            onNetworkInfo(
                DeviceNetworkInfo(
                    info.uuid,
                    info.pid ?: "",
                    info.network ?: "",
                    info.model,
                )
            )
        }
    }

    /**
     * Called once for each non-null GatewayInfo that is loaded.
     */
    abstract fun onNetworkInfo(info: DeviceNetworkInfo)
}
