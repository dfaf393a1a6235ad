package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDECNSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.EcnControlConfig

/**
 * Partial control command: any field left null is sent as null, so a sender sets only what it
 * means to change. Field names match the dashboard Info.
 */
@JsonClass(generateAdapter = true)
class NDAirConControlConfig(
    var operationStatus: NDECNSelveVioInfo.OperationStatus? = null,
    var operationMode: NDAirConControls.OperationMode? = null,
    var powerSavingOperation: NDAirConControls.PowerSavingMode? = null,
    var temperatureSetting: String? = null,
    var airFlow: NDAirConControls.AirFlowRate? = null,
) : EcnControlConfig() {

    /**
     * The control menu's form: power saving as an on/off flag, temperature as a number.
     */
    constructor(powerSaving: PowerSaving, temperature: Temperature, operationMode: OperationMode) : this(
        operationMode = operationMode.mode,
        powerSavingOperation = if (powerSaving.enabled) NDAirConControls.PowerSavingMode.Saving
            else NDAirConControls.PowerSavingMode.Normal,
        temperatureSetting = temperature.value.toString(),
    )

    class PowerSaving(val enabled: Boolean)

    class Temperature(val value: Int)

    class OperationMode(val mode: NDAirConControls.OperationMode)

    /**
     * Shared instances with mutable fields; changing a property on BASIC_ON or BASIC_OFF changes
     * it for every later user.
     */
    companion object {
        val BASIC_ON: NDAirConControlConfig = NDAirConControlConfig(
            operationStatus = NDECNSelveVioInfo.OperationStatus.ON
        )

        val BASIC_OFF: NDAirConControlConfig = NDAirConControlConfig(
            operationStatus = NDECNSelveVioInfo.OperationStatus.OFF
        )
    }
}
