/*
 * Wraps a list of videos, empty when constructed without one.
 */
package io.mirilin.product.dalretia.services.device.model.v1.video

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class NDVideos(val videos: List<NDVideo> = emptyList())
