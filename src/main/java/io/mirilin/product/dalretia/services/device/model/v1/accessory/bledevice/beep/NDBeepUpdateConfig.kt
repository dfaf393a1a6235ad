/*
 * Declares the update request for a Beep accessory, which passes name, hostUuid and an attributes
 * payload up to NDAccessoryUpdateConfig; UpdateAttributes holds optional air-conditioner settings,
 * and Moshi code generation handles both classes.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryUpdateConfig

@JsonClass(generateAdapter = true)
class NDBeepUpdateConfig(
    name: String? = null,
    hostUuid: String = "",
    attributes: UpdateAttributes? = null
): NDAccessoryUpdateConfig<NDBeepUpdateConfig.UpdateAttributes>(name, hostUuid, attributes) {
    /**
     * Every field defaults to null, so any subset of them may be sent.
     */
    @JsonClass(generateAdapter = true)
    class UpdateAttributes(
        val airconBrand: String? = null,
        val airconModel: String? = null,
        val airconRemote: String? = null,
        val airconInfo: String? = null,
        val airconCapability: Capability? = null,
    )
}
