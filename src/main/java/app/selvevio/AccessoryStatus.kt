package app.selvevio

import io.mirilin.dalretia.ui.main.device.entry.viewholder.adapter.selrero.VehiclePlugStatus

/**
 * The dashboard values an EV charger card shows, read from the accessory's latest dashboard info.
 */
interface AccessoryStatus {
    fun getStoredElectricityPercent(): String?
    fun getInstantElectricity(): String?
    fun getVehiclePlugStatus(): VehiclePlugStatus
    fun getStoredElectricity(): String?
    fun getInstantCurrent(): String?
    val isCharging: Boolean
    val isDischarging: Boolean
    fun getOperationModeText(): String
    fun isSetting(): Boolean
}
