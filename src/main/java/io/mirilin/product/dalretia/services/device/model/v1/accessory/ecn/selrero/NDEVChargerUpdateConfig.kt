/*
 * Declares the EV charger update config, which passes name and hostUuid to NDAccessoryUpdateConfig
 * with Unit as its type argument.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero

import kotlin.Unit
import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryUpdateConfig

@JsonClass(generateAdapter = true)
class NDEVChargerUpdateConfig(name: String, hostUuid: String = "") :
    NDAccessoryUpdateConfig<Unit>(name, hostUuid)
