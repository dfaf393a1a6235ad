/*
 * An update config that carries a name and a host UUID. It passes both to NDAccessoryUpdateConfig
 * with Unit as the type argument; hostUuid has a default.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.general

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryUpdateConfig

@JsonClass(generateAdapter = true)
class NDGeneralUpdateConfig(
    name: String,
    hostUuid: String = ""
) : NDAccessoryUpdateConfig<Unit>(
    name = name,
    hostUuid = hostUuid
)
