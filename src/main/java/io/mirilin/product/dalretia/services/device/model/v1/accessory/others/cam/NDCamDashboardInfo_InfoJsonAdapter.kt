/*
 * Converts NDCamDashboardInfo.Info to and from a JSON object keyed id, videoUrl, thumbnailUrl and
 * uploadAt. fromJson fills local variables while scanning the keys in any order and constructs the
 * Info after the object ends. Only id is required; the other three become null when they are
 * absent or explicitly null. toJson always writes all four keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import app.util.AppUtils

class NDCamDashboardInfo_InfoJsonAdapter(moshi: Moshi) : JsonAdapter<NDCamDashboardInfo.Info>() {
    private val options = JsonReader.Options.of("id", "videoUrl", "thumbnailUrl", "uploadAt")
    /**
     * Non-null String adapter used only for id; the two URL fields share the nullable adapter
     * below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "videoUrl")
    /**
     * Long::class.javaObjectType requests the boxed Long, so a JSON null for uploadAt becomes
     * Kotlin null instead of needing a primitive long.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "uploadAt")

    override fun toString(): String = AppUtils.prefixWithInt(45, "GeneratedJsonAdapter(NDCamDashboardInfo.Info)")

    override fun fromJson(reader: JsonReader): NDCamDashboardInfo.Info {
        reader.beginObject()
        var id: String? = null
        var videoUrl: String? = null
        var thumbnailUrl: String? = null
        var uploadAt: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id is the only field here that rejects an explicit null; a later duplicate
                    // id replaces an earlier one.
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                1 -> {
                    videoUrl = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    thumbnailUrl = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    uploadAt = nullableLongAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown names are not consumed by selectName, so both the name and its value
                    // are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NDCamDashboardInfo.Info(
            id = id ?: throw missingProperty("id", "id", reader),
            videoUrl = videoUrl,
            thumbnailUrl = thumbnailUrl,
            uploadAt = uploadAt
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDCamDashboardInfo.Info?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("videoUrl")
        nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.name("thumbnailUrl")
        nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("uploadAt")
        nullableLongAdapter.toJson(writer, value_.uploadAt)
        writer.endObject()
    }
}
