/*
 * Holds the same channel fields as PwdChannel but without an id; the name may be null.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PwdChannelConfig(
    val channelCategory: String,
    val channelNumber: String,
    val channelName: String?
)
