/*
 * Holds one channel entry: a numeric id, a category, a number and a name that may be null, with a
 * Moshi-generated adapter.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PwdChannel(
    val channelId: Int,              // 通道 ID
    val channelCategory: String,
    val channelNumber: String,
    val channelName: String?
)
