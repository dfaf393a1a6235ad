/*
 * Describes one uploaded video: its video and thumbnail URLs, upload time, an optional hashId that
 * defaults to null, and the device it is linked to by uuid, model and name.
 */
package io.mirilin.product.dalretia.services.device.model.v1.video

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

@JsonClass(generateAdapter = false)
data class NDVideo(
    val id: String,
    val videoUrl: String,
    val hashId: String? = null,
    val thumbnailUrl: String,
    val uploadAt: Long,
    val linkWith: LinkedWith,
) {
    @JsonClass(generateAdapter = false)
    data class LinkedWith(
        val uuid: String,
        val model: NDDeviceModel,
        val name: String,
    )
}
