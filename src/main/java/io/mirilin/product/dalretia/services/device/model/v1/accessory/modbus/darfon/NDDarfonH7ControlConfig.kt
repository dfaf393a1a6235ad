/*
 * Wraps one H7 battery operation mode as an ECN control configuration. The companion holds a
 * ready-made instance for each of the four OperationMode values.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.EcnControlConfig

@JsonClass(generateAdapter = true)
class NDDarfonH7ControlConfig(
    val batteryOperationMode: NDDarfonH7Controls.OperationMode
): EcnControlConfig() {
    /**
     * Each of these instances is created once, when the companion is first used, and then shared
     * by every reference to it.
     */
    companion object {
        val BACKUP = NDDarfonH7ControlConfig(
            batteryOperationMode = NDDarfonH7Controls.OperationMode.BACKUP
        )

        val SAVING_AC = NDDarfonH7ControlConfig(
            batteryOperationMode = NDDarfonH7Controls.OperationMode.SAVING_AC
        )

        val TOU = NDDarfonH7ControlConfig(
            batteryOperationMode = NDDarfonH7Controls.OperationMode.TOU
        )

        val REMOTE_CONTROL = NDDarfonH7ControlConfig(
            batteryOperationMode = NDDarfonH7Controls.OperationMode.REMOTE_CONTROL
        )
    }
}
