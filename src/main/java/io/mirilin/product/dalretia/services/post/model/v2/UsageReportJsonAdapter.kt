/*
 * Converts a UsageReport to and from a JSON object with the keys id, name, icon, publishedAt,
 * format and report. fromJson reads the keys in any order into local variables and skips unknown
 * keys. It records in the bit mask mask0 which of the two properties with defaults, icon and
 * publishedAt, were present. If both were read, it calls the primary constructor directly.
 * Otherwise it calls the Kotlin synthetic defaults constructor through reflection, and caches that
 * constructor in constructorRef. toJson writes all six keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import app.util.AppUtils
import java.lang.reflect.Constructor

// Generated JSON adapter for UsageReport.
class UsageReportJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UsageReport>() {
    /**
     * The position of each name here is the index that selectName returns and that fromJson
     * matches in its when branches, so reordering this list breaks the mapping; a name not in the
     * list gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "icon", "publishedAt", "format", "report")

    /**
     * One String adapter serves id, name and icon; fromJson rejects a JSON null for any of them
     * with unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "publishedAt")

    private val postFormatAdapter: JsonAdapter<PostFormat> = moshi.adapter(PostFormat::class.java, emptySet(), "format")

    private val reportAdapter: JsonAdapter<UsageReport.Report> = moshi.adapter(UsageReport.Report::class.java, emptySet(), "report")

    /**
     * Filled lazily on the first decode that lacks a defaulted property; the volatile write lets
     * other threads reuse it, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UsageReport>? = null

    override fun toString(): String = AppUtils.prefixWithInt(33, "GeneratedJsonAdapter(UsageReport)")

    override fun fromJson(reader: JsonReader): UsageReport {
        // Starts with all bits set; bit 2 (value 4) is cleared when icon is read and bit 3 (value
        // 8) when publishedAt is read, matching their constructor parameter positions.
        var mask0 = -1
        var id: String? = null
        var name: String? = null
        var icon: String? = null
        // A primitive holding 0L, so presence is tracked only through bit 3 of mask0 and not
        // through null.
        var publishedAt: Long = 0L
        var format: PostFormat? = null
        var report: UsageReport.Report? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 ->
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )

                1 ->
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "name",
                                "name",
                                reader,
                            )

                2 -> {
                    icon =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "icon",
                                "icon",
                                reader,
                            )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    publishedAt =
                        longAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "publishedAt",
                                "publishedAt",
                                reader,
                            )
                    mask0 = mask0 and 8.inv()
                }

                4 ->
                    format =
                        postFormatAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "format",
                                "format",
                                reader,
                            )

                5 ->
                    report =
                        reportAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "report",
                                "report",
                                reader,
                            )

                -1 -> {
                    // Unknown keys are consumed name and value together so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read: use the primary constructor directly.
        if (mask0 == 0xfffffff3.toInt()) {
            return UsageReport(
                id = id ?: throw missingProperty("id", "id", reader),
                name = name ?: throw missingProperty("name", "name", reader),
                icon = icon as String,
                publishedAt = publishedAt,
                format = format ?: throw missingProperty("format", "format", reader),
                report = report ?: throw missingProperty("report", "report", reader),
            )
        } else {
            // The parameter types must match the primary constructor in order, followed by the Int
            // mask and the marker; if they differ, getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<UsageReport> =
                this.constructorRef ?: UsageReport::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    PostFormat::class.java,
                    UsageReport.Report::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            // Set bits in mask0 make the constructor use the declared default for that parameter.
            // For example, if only icon was present, mask0 is 0xfffffffb, bit 3 is still set, and
            // publishedAt gets its default value.
            return localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                name ?: throw missingProperty("name", "name", reader),
                icon,
                publishedAt,
                format ?: throw missingProperty("format", "format", reader),
                report ?: throw missingProperty("report", "report", reader),
                mask0,
                null,
            )
        }
    }

    /**
     * A null value is rejected rather than written as JSON null; callers must wrap the adapter
     * with nullSafe for nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: UsageReport?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including those with defaults, so a round trip through
        // fromJson always takes the direct constructor branch.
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
}
