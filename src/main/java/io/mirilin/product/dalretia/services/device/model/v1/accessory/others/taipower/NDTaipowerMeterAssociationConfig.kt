/*
 * Holds the three meter strings meterId, meterGuk and meterAk, all required and reassignable after
 * construction.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.taipower

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NDTaipowerMeterAssociationConfig(
    var meterId: String,
    var meterGuk: String,
    var meterAk: String,
)
