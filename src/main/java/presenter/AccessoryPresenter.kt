package presenter

import android.content.Context
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpADashboardInfo
import items.workingStatusLabelRes

/**
 * Reads a battery accessory's latest dashboard info for its entry card. [kind] is kept as the card
 * passes it.
 */
class AccessoryPresenter(private val context: Context, private val kind: Int) {

    /**
     * Null until an accessory with battery dashboard info is bound.
     */
    var state: State? = null
        private set

    fun bindAccessory(accessory: AccessoryInfo) {
        val dashboard = accessory.getLatestDashboardInfo<NDSelveVioInfo<*>>() as? NDKpGwbpADashboardInfo
        state = dashboard?.info?.let { State(context, it) }
    }

    /**
     * The values of one dashboard info, as the raw strings the device reports.
     */
    class State(private val context: Context, private val info: NDKpGwbpADashboardInfo.Info) {
        fun batteryPercent(): String? = info.storedElectricityPercent

        fun storedEnergy(): String? = info.storedElectricity

        fun batteryCurrent(): String? = info.instantChargingOrDischargingElectricity

        fun isSetting(): Boolean? = info.isSetting

        fun isCharging(): Boolean = when (info.workingOperationStatus) {
            NDStgBatteryControls.WorkingOperationStatus.CHARGING,
            NDStgBatteryControls.WorkingOperationStatus.RAPID_CHARGING,
            NDStgBatteryControls.WorkingOperationStatus.AUTO -> true
            else -> false
        }

        fun isDischarging(): Boolean =
            info.workingOperationStatus == NDStgBatteryControls.WorkingOperationStatus.DISCHARGING

        /**
         * The working status label, "--" when the device reports none.
         */
        fun detail(): String =
            info.workingOperationStatus?.let { context.getString(it.workingStatusLabelRes(context)) } ?: "--"
    }
}
