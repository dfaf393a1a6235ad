/*
 * Gives shared, ready-made control configurations for the NDKpGwbpA battery, one for each
 * operation mode except OTHER. Each config wraps a single NDKpGwbpAControls.UserOperationMode, so
 * callers can pass a shared instance instead of building a new one. Moshi generates the adapter
 * for the wrapped mode.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.EcnControlConfig

@JsonClass(generateAdapter = true)
class NDKpGwbpAControlConfig(
    val userOperationMode: NDKpGwbpAControls.UserOperationMode
) : EcnControlConfig() {
    companion object {
        val AUTO_ECO =
            NDKpGwbpAControlConfig(NDKpGwbpAControls.UserOperationMode.AUTO_ECO)

        val AUTO_GREEN =
            NDKpGwbpAControlConfig(NDKpGwbpAControls.UserOperationMode.AUTO_GREEN)

        /**
         * Named AUTO_SAFE, but it carries the AUTO_BACKUP mode, whose code is "2".
         */
        val AUTO_SAFE =
            NDKpGwbpAControlConfig(NDKpGwbpAControls.UserOperationMode.AUTO_BACKUP)

        val CHARGE =
            NDKpGwbpAControlConfig(NDKpGwbpAControls.UserOperationMode.CHARGING)

        val DISCHARGE =
            NDKpGwbpAControlConfig(NDKpGwbpAControls.UserOperationMode.DISCHARGING)

        val STANDBY =
            NDKpGwbpAControlConfig(NDKpGwbpAControls.UserOperationMode.STANDBY)
    }
}
