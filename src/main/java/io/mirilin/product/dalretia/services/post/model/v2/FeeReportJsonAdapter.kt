/*
 * Reads and writes a FeeReport as one JSON object with six required keys, passing each value to a
 * per-type adapter taken from the Moshi instance at construction. fromJson gathers keys in any
 * order into local nullable slots and skips unknown keys. Only after the closing brace does it
 * check that every key was seen, and then it calls the constructor. toJson writes the same six
 * keys in a fixed order. An explicit JSON null and an absent key fail with different Moshi errors,
 * so callers can tell them apart.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.util.AppUtils

class FeeReportJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeeReport>() {

    /**
     * Positions in this list are the indexes selectName returns, and the when branches in fromJson
     * depend on this order; -1 stands for a name not in the list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "icon", "publishedAt", "format", "report"
    )

    /**
     * A single String adapter serves id, name and icon; the last argument names the field in
     * Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Requested with the primitive long type, to match FeeReport's non-nullable publishedAt.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "publishedAt"
    )

    private val postFormatAdapter: JsonAdapter<PostFormat> = moshi.adapter(
        PostFormat::class.java,
        emptySet(),
        "format"
    )

    private val reportAdapter: JsonAdapter<FeeReport.Report> = moshi.adapter(
        FeeReport.Report::class.java,
        emptySet(),
        "report"
    )

    override fun fromJson(reader: JsonReader): FeeReport {
        var id: String? = null
        var name: String? = null
        var icon: String? = null
        var publishedAt: Long? = null
        var format: PostFormat? = null
        var report: FeeReport.Report? = null
        reader.beginObject()
        // A key repeated in the input overwrites its earlier value, because each branch simply
        // reassigns its slot.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A key that is present but null fails here, at once, before the rest of the
                    // object is read.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    icon = stringAdapter.fromJson(reader)
                    if (icon == null) {
                        throw Util.unexpectedNull("icon", "icon", reader)
                    }
                }
                3 -> {
                    publishedAt = longAdapter.fromJson(reader)
                    if (publishedAt == null) {
                        throw Util.unexpectedNull(
                            "publishedAt",
                            "publishedAt",
                            reader
                        )
                    }
                }
                4 -> {
                    format = postFormatAdapter.fromJson(reader)
                    if (format == null) {
                        throw Util.unexpectedNull("format", "format", reader)
                    }
                }
                5 -> {
                    report = reportAdapter.fromJson(reader)
                    if (report == null) {
                        throw Util.unexpectedNull("report", "report", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Absence can only be known after endObject, so these checks run once every key is
        // consumed; the first missing key in this order is the one reported.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (icon == null) {
            throw Util.missingProperty("icon", "icon", reader)
        }
        if (publishedAt == null) {
            throw Util.missingProperty("publishedAt", "publishedAt", reader)
        }
        // Copies the checked value into a non-null Long so it can be passed as the constructor's
        // primitive argument.
        val publishedAtValue: Long = publishedAt
        if (format == null) {
            throw Util.missingProperty("format", "format", reader)
        }
        if (report == null) {
            throw Util.missingProperty("report", "report", reader)
        }

        return FeeReport(
            id = id,
            name = name,
            icon = icon,
            publishedAt = publishedAtValue,
            format = format,
            report = report
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeeReport?) {
        // Null input is refused; wrapping this adapter with nullSafe() makes Moshi write JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("publishedAt")
        longAdapter.toJson(writer, value_.publishedAt)
        writer.name("format")
        postFormatAdapter.toJson(writer, value_.format)
        writer.name("report")
        reportAdapter.toJson(writer, value_.report)
        writer.endObject()
    }

    override fun toString(): String {
        // The number passed equals the length of the label, 31 characters.
        return AppUtils.buildString(31, "GeneratedJsonAdapter(FeeReport)")
    }
}
