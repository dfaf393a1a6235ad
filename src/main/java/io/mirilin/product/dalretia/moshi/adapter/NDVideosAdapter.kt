/*
 * Builds NDVideos from JSON in three nested layers. fromNDVideosJson walks the "videos" array and
 * passes each element to an NDVideo adapter. Each video's "linkedWith" object goes to a LinkedWith
 * adapter that Moshi hands in. The class supplies fromNDVideoJson and fromLinkedWithJson for those
 * two types. At each layer a missing required field yields null, and the list layer drops that
 * element, so one incomplete video does not fail the whole read.
 */
package io.mirilin.product.dalretia.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.video.NDVideo
import io.mirilin.product.dalretia.services.device.model.v1.video.NDVideos

class NDVideosAdapter {
    /**
     * Each Options list is matched by selectName, and a key's position in its list is the case
     * number in the method that uses it.
     */
    val videosKeys = JsonReader.Options.of("videos")
    val videoKeys = JsonReader.Options.of(
        "id", "videoUrl", "hashId", "thumbnailUrl", "uploadAt", "linkedWith",
    )
    val linkedWithKeys = JsonReader.Options.of(
        "uuid", "model", "name",
    )

    @FromJson
    fun fromLinkedWithJson(
        reader: JsonReader,
        modelAdapter: JsonAdapter<NDDeviceModel>,
    ): NDVideo.LinkedWith? {
        var uuid: String? = null
        var model: NDDeviceModel? = null
        var name: String? = null

        with(reader) {
            beginObject()
            while (hasNext()) {
                when (selectName(linkedWithKeys)) {
                    0 -> uuid = nextString()
                    1 -> model = modelAdapter.fromJson(this)
                    2 -> name = nextString()
                    else -> skipNameAndValue()
                }
            }
            endObject()
        }

        // uuid, model and name are all required. A null model from modelAdapter counts as missing,
        // and a null result here also makes the owning video null.
        return if (uuid != null && model != null && name != null) {
            NDVideo.LinkedWith(
                uuid = uuid!!,
                model = model!!,
                name = name!!,
            )
        } else {
            null
        }
    }

    @FromJson
    fun fromNDVideoJson(
        reader: JsonReader,
        linkedWithAdapter: JsonAdapter<NDVideo.LinkedWith>,
    ): NDVideo? {
        var id: String? = null
        var videoUrl: String? = null
        var hashId: String? = null
        var thumbnailUrl: String? = null
        var uploadAt: Long? = null
        var linkedWith: NDVideo.LinkedWith? = null

        with(reader) {
            beginObject()
            while (hasNext()) {
                when (selectName(videoKeys)) {
                    0 -> id = nextString()
                    1 -> videoUrl = nextString()
                    // hashId is the only optional field. A JSON null is consumed with nextNull,
                    // since nextString would throw on it, and an absent key also leaves hashId
                    // null.
                    2 -> hashId = if (peek() == JsonReader.Token.NULL) nextNull() else nextString()
                    3 -> thumbnailUrl = nextString()
                    4 -> uploadAt = nextLong()
                    5 -> linkedWith = linkedWithAdapter.fromJson(this)
                    else -> skipNameAndValue()
                }
            }
            endObject()
        }

        // Every field except hashId must be set. For example, a video whose linkedWith object
        // lacks "name" gets a null LinkedWith and so is left out of the list.
        return if (id != null && videoUrl != null && thumbnailUrl != null && uploadAt != null && linkedWith != null) {
            NDVideo(
                id = id!!,
                videoUrl = videoUrl!!,
                hashId = hashId,
                thumbnailUrl = thumbnailUrl!!,
                uploadAt = uploadAt!!,
                linkWith = linkedWith!!,
            )
        } else {
            null
        }
    }

    @FromJson
    fun fromNDVideosJson(
        reader: JsonReader,
        videoAdapter: JsonAdapter<NDVideo>,
    ): NDVideos {
        val videoList = mutableListOf<NDVideo>()
        with(reader) {
            beginObject()
            while (hasNext()) {
                when (selectName(videosKeys)) {
                    0 -> {
                        beginArray()
                        while (hasNext()) {
                            // Null videos are not added, so the list can be shorter than the JSON
                            // array.
                            videoAdapter.fromJson(this)?.let {
                                videoList.add(it)
                            }
                        }
                        endArray()
                    }
                    else -> skipNameAndValue()
                }
            }
            endObject()
        }

        return NDVideos(videoList)
    }
}
