/*
 * Holds the operation mode sent as a control config, and the companion turns a control option into
 * a config. Only CHARGE and STANDBY map to a mode (START and STANDBY); every other option is
 * rejected.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.moritec

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.EcnControlConfig

@JsonClass(generateAdapter = true)
class ModbusSelreRoControlConfig(
    val setOperationMode: MoritecMEVSControls.OperationMode,
) : EcnControlConfig() {

    companion object {
        /**
         * For example, CHARGE gives setOperationMode START, which has code "1".
         */
        fun createControlConfig(option: SelreRoControlOptions): ModbusSelreRoControlConfig {
            return when (option) {
                SelreRoControlOptions.CHARGE -> {
                    ModbusSelreRoControlConfig(
                        setOperationMode = MoritecMEVSControls.OperationMode.START
                    )
                }
                SelreRoControlOptions.STANDBY -> {
                    ModbusSelreRoControlConfig(
                        setOperationMode = MoritecMEVSControls.OperationMode.STANDBY
                    )
                }
                else -> {
                    // DISCHARGE and STOP reach this branch, so callers must pass only CHARGE or
                    // STANDBY.
                    throw IllegalArgumentException("$option is not support")
                }
            }
        }
    }
}
