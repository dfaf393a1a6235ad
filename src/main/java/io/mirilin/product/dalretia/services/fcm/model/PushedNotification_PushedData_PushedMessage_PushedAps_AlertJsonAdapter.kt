/*
 * Converts the alert part of aps to and from JSON, where title, subtitle and body are all optional
 * strings read with one shared nullable string adapter. fromJson never throws for missing or null
 * fields, so an empty object {} yields an Alert with all three fields null.
 */
package io.mirilin.product.dalretia.services.fcm.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PushedNotification_PushedData_PushedMessage_PushedAps_AlertJsonAdapter(moshi: Moshi): JsonAdapter<PushedNotification.PushedData.PushedMessage.PushedAps.Alert>() {
    
    /**
     * Positions 0 title, 1 subtitle and 2 body must stay aligned with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "body")

    /**
     * One adapter is reused for all three fields, and no null checks follow its reads because
     * every field accepts null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String {
        return "GeneratedJsonAdapter(PushedNotification.PushedData.PushedMessage.PushedAps.Alert)"
    }

    override fun fromJson(reader: JsonReader): PushedNotification.PushedData.PushedMessage.PushedAps.Alert {
        var localTitle: String? = null
        var localSubtitle: String? = null
        var localBody: String? = null

        reader.beginObject()
        // Unknown keys and their values are skipped.
        loop@while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // title
                    localTitle = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // subtitle
                    localSubtitle = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    // body
                    localBody = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PushedNotification.PushedData.PushedMessage.PushedAps.Alert(
            title = localTitle,
            subtitle = localSubtitle,
            body = localBody
        )
    }

    /**
     * A null Alert itself is still rejected; only its fields may be null.
     */
    override fun toJson(writer: JsonWriter, value_: PushedNotification.PushedData.PushedMessage.PushedAps.Alert?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.endObject()
    }
}
