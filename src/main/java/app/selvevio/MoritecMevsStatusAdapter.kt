/*
 * Exposes the latest Moritec MEVS dashboard info of an accessory through AccessoryStatus. The info
 * is taken once at construction and never refreshed, so newer data needs a new adapter. Stored
 * electricity, its percent and instant electricity always return null, plug status is always
 * CONNECTED and discharging is always false. Only instant current, charging, the operation text
 * and the setting flag come from the dashboard.
 */
package app.selvevio

import android.content.Context
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.main.device.entry.viewholder.adapter.selrero.VehiclePlugStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.moritec.MoritecMEVSControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.moritec.NDMoritecMEVSDashboardInfo

class MoritecMevsStatusAdapter(
        private val context: Context,
        accessoryInfo: AccessoryInfo
) : AccessoryStatus {

    /**
     * May be null. Every getter uses safe calls, so missing info yields null, false or "--".
     */
    private val dashboardInfo = accessoryInfo.getLatestDashboardInfo<NDMoritecMEVSDashboardInfo>()

    override fun getStoredElectricityPercent(): String? {
        return null
    }

    override fun getInstantElectricity(): String? {
        return null
    }

    override fun getVehiclePlugStatus(): VehiclePlugStatus {
        return VehiclePlugStatus.CONNECTED
    }

    override fun getStoredElectricity(): String? {
        return null
    }

    override fun getInstantCurrent(): String? {
        return dashboardInfo?.info?.instantChargingCurrent
    }

    override val isCharging: Boolean
        get() = dashboardInfo?.info?.workingOperationStatus == MoritecMEVSControls.WorkingOperationStatus.CHARGING

    override val isDischarging: Boolean
        get() = false

    /**
     * Builds a string resource name from the status's raw value. getIdentifier returns 0 when no
     * such resource exists, and takeIf drops that 0 so "--" is shown instead of getString failing.
     */
    override fun getOperationModeText(): String {
        return dashboardInfo
                ?.info
                ?.workingOperationStatus
                ?.let { status ->
                    context.resources.getIdentifier(
                            "ev_charger_moritec_mevs_operation_status_" + status.raw,
                            "string",
                            context.packageName
                    )
                }
                ?.takeIf { it != 0 }
                ?.let { context.getString(it) }
                ?: "--"
    }

    /**
     * Missing info counts as not in the setting state.
     */
    override fun isSetting(): Boolean =
        dashboardInfo?.info?.isSetting ?: false
}
