/*
 * Camera update request passed up to NDAccessoryUpdateConfig, with an optional name, a host uuid
 * defaulting to an empty string and optional attributes holding only a nullable
 * linkwithDeviceUuid.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam

import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryUpdateConfig
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NDCamUpdateConfig(
    name: String? = null,
    hostUuid: String = "",
    attributes: UpdateAttributes? = null
) : NDAccessoryUpdateConfig<NDCamUpdateConfig.UpdateAttributes>(name, hostUuid, attributes) {
    @JsonClass(generateAdapter = true)
    class UpdateAttributes(val linkwithDeviceUuid:String?)

}
