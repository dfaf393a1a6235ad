/*
 * Moshi-serializable accessory update config that passes name and hostUuid to
 * NDAccessoryUpdateConfig, binding its type parameter to Unit.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hvsm

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryUpdateConfig

@JsonClass(generateAdapter = true)
class NDHVSMUpdateConfig(
    name: String,
    hostUuid: String = ""
) :
    NDAccessoryUpdateConfig<Unit>(name, hostUuid)
