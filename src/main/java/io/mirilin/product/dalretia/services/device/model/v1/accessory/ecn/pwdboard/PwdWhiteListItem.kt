/*
 * Pairs a productCode string with an NDDeviceModel; PwdWhiteList stores lists of these under keys.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = true)
class PwdWhiteListItem(
    val productCode: String,
    val model: NDDeviceModel
)
