/*
 * Exposes the latest EV charger dashboard info of an accessory through AccessoryStatus, reading
 * from a snapshot taken once at construction. Unlike the Moritec adapter, it reports stored
 * electricity and plug status and picks instant electricity by model ordinal. It derives both
 * charging and discharging from the operation mode, and instant current is always null.
 */
package app.selvevio

import android.content.Context
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.main.device.entry.viewholder.adapter.selrero.VehiclePlugStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVChargerControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVChargerDashboardInfo

class SelreRoStatusAdapter(
        private val context: Context,
        private val accessoryInfo: AccessoryInfo
) : AccessoryStatus {

    /**
     * Snapshot taken once and may be null. All getters read it with safe calls.
     */
    private val dashboardInfo = accessoryInfo.getLatestDashboardInfo<NDEVChargerDashboardInfo>()

    override fun getStoredElectricityPercent(): String? {
        return dashboardInfo?.info?.vehicleStoredElectricityPercent
    }

    override fun getInstantElectricity(): String? {
        // Only the two models at these ordinals report instant electricity
        return when (accessoryInfo.model.ordinal) {
            24 -> dashboardInfo?.info?.instantChargingOrDischargingElectricity
            25 -> dashboardInfo?.info?.instantChargingElectricity
            else -> null
        }
    }

    override fun getVehiclePlugStatus(): VehiclePlugStatus {
        // The five connected states all map to CONNECTED. Null info and any other status map to
        // UNDETERMINED.
        return when (dashboardInfo?.info?.vehicleStatus) {
            NDEVChargerDashboardInfo.VehicleStatus.NOT_CONNECTED -> {
                VehiclePlugStatus.DISCONNECTED
            }
            NDEVChargerDashboardInfo.VehicleStatus.CONNECTED_VEHICLE_BOTH_NOT_ABLE,
            NDEVChargerDashboardInfo.VehicleStatus.CONNECTED_VEHICLE_CHARGEABLE,
            NDEVChargerDashboardInfo.VehicleStatus.CONNECTED_VEHICLE_DISCHARGEABLE,
            NDEVChargerDashboardInfo.VehicleStatus.CONNECTED_VEHICLE_BOTH_ABLE,
            NDEVChargerDashboardInfo.VehicleStatus.CONNECTED_VEHICLE_ABLE_STATUS_UNKNOWN -> {
                VehiclePlugStatus.CONNECTED
            }
            else -> {
                VehiclePlugStatus.UNDETERMINED
            }
        }
    }

    override fun getStoredElectricity(): String? {
        return dashboardInfo?.info?.vehicleStoredElectricity
    }

    override fun getInstantCurrent(): String? {
        return null
    }

    /**
     * isCharging and isDischarging compare the same operationMode against different constants, so
     * at most one is true. Both are false when info is missing.
     */
    override val isCharging: Boolean
        get() = dashboardInfo?.info?.operationMode == NDEVChargerControls.OperationMode.CHARGING

    override val isDischarging: Boolean
        get() = dashboardInfo?.info?.operationMode == NDEVChargerControls.OperationMode.DISCHARGING

    /**
     * Same lookup as the Moritec adapter, keyed by mode.mode. A missing resource or missing info
     * gives "--".
     */
    override fun getOperationModeText(): String {
        return dashboardInfo
                ?.info
                ?.operationMode
                ?.let { mode ->
                    context.resources.getIdentifier(
                            "ecn_control_mode_setting_" + mode.mode,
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
