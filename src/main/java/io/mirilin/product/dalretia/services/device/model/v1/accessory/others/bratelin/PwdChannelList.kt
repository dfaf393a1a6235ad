/*
 * Pairs a channel list with two counts, available and maximum, which are stored as given and not
 * derived from channels.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PwdChannelList(
    val availableChannelNumber: Int,
    val maxChannelNumber: Int,
    val channels: List<PwdChannel>
)
