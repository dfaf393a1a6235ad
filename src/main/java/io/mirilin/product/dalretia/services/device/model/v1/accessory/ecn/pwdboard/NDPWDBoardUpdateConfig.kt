/*
 * Passes a name, and a hostUuid that is empty by default, to NDAccessoryUpdateConfig with Unit as
 * its type argument.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessoryUpdateConfig

@JsonClass(generateAdapter = true)
class NDPWDBoardUpdateConfig(
    name: String,
    hostUuid: String = ""
) : NDAccessoryUpdateConfig<Unit>(name, hostUuid)
