/*
 * Maps the aps block of a pushed message to and from JSON, delegating alert to its own adapter and
 * reading sound, category and content-available as plain strings and an int. All four fields are
 * required: fromJson gathers them in any key order, then builds the model, and fails if any one
 * was null or absent.
 */
package io.mirilin.product.dalretia.services.fcm.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushedNotification_PushedData_PushedMessage_PushedApsJsonAdapter(moshi: Moshi): JsonAdapter<PushedNotification.PushedData.PushedMessage.PushedAps>() {
    
    /**
     * The JSON key content-available contains a hyphen, so it differs from the Kotlin property
     * contentAvailable; position 3 here pairs with branch 3 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alert", "sound", "category", "content-available")

    private val alertAdapter: JsonAdapter<PushedNotification.PushedData.PushedMessage.PushedAps.Alert> = moshi.adapter(PushedNotification.PushedData.PushedMessage.PushedAps.Alert::class.java, emptySet(), "alert")

    /**
     * sound and category share this single string adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sound")

    /**
     * content-available is read through Moshi's Int adapter, so a value such as 1.5, or a number
     * outside the Int range, fails rather than being truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "contentAvailable")

    override fun toString(): String {
        return "GeneratedJsonAdapter(PushedNotification.PushedData.PushedMessage.PushedAps)"
    }

    override fun fromJson(reader: JsonReader): PushedNotification.PushedData.PushedMessage.PushedAps {
        var localAlert: PushedNotification.PushedData.PushedMessage.PushedAps.Alert? = null
        var localSound: String? = null
        var localCategory: String? = null
        var localContentAvailable: Int? = null

        reader.beginObject()
        // Unrecognised keys are skipped along with their values.
        loop@while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // alert
                    localAlert = alertAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alert", "alert", reader)
                }
                1 -> {
                    // sound
                    localSound = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sound", "sound", reader)
                }
                2 -> {
                    // category
                    localCategory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
                }
                // Errors name both the property contentAvailable and the JSON key
                // content-available, so a failure can be traced from either side.
                3 -> {
                    // contentAvailable
                    localContentAvailable = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentAvailable", "content-available", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are detected only here, after endObject; e.g. an aps object with alert,
        // sound and category but no content-available throws missingProperty for contentAvailable.
        return PushedNotification.PushedData.PushedMessage.PushedAps(
            alert = localAlert ?: throw Util.missingProperty("alert", "alert", reader),
            sound = localSound ?: throw Util.missingProperty("sound", "sound", reader),
            category = localCategory ?: throw Util.missingProperty("category", "category", reader),
            contentAvailable = localContentAvailable ?: throw Util.missingProperty("contentAvailable", "content-available", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushedNotification.PushedData.PushedMessage.PushedAps?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("alert")
        alertAdapter.toJson(writer, value_.alert)
        writer.name("sound")
        stringAdapter.toJson(writer, value_.sound)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        // Writes under the hyphenated key so the output reads back through fromJson.
        writer.name("content-available")
        intAdapter.toJson(writer, value_.contentAvailable)
        writer.endObject()
    }
}
