/*
 * Reads and writes ReportFooter JSON objects through Moshi. fromJson collects the three keys into
 * locals and records in a bit mask which optional keys appeared. If all appeared, it calls the
 * plain constructor. Otherwise it calls the Kotlin default-argument constructor, found by
 * reflection, so that missing fields take their declared defaults. text is required on both paths,
 * and toJson always writes all three keys.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReportFooterJsonAdapter(moshi: Moshi) : JsonAdapter<ReportFooter>() {
    /**
     * This order fixes the indices 0, 1 and 2 used in fromJson, and through them mask bits 1 and
     * 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "urlText", "url")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "text")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "urlText")
    /**
     * Set after the first reflective lookup so that later reads reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<ReportFooter>? = null

    override fun toString(): String {
        return buildString(34) { append("GeneratedJsonAdapter(").append("ReportFooter").append(')') }
    }

    override fun fromJson(reader: JsonReader): ReportFooter {
        var text: String? = null
        var urlText: String? = null
        var url: String? = null
        // A bit is cleared for each optional property read from the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> {
                    urlText = nullableStringAdapter.fromJson(reader)
                    // Bit 1 belongs to urlText. It is cleared even when the JSON value is null,
                    // because an explicit null replaces the default.
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional properties present: no defaults needed
        if (mask0 == 0xFFFFFFF9.toInt()) {
            return ReportFooter(
                text = text ?: throw Util.missingProperty("text", "text", reader),
                urlText = urlText,
                url = url
            )
        } else {
            // Set bits in mask0 tell this constructor which parameters take defaults. For example,
            // input with only text and url leaves mask0 = 0xFFFFFFFB, so bit 1 stays set and
            // urlText gets its default null. The trailing null fills the marker parameter.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ReportFooter> =
                this.constructorRef ?:
                ReportFooter::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                text ?: throw Util.missingProperty("text", "text", reader),
                urlText,
                url,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReportFooter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("urlText")
        nullableStringAdapter.toJson(writer, value_.urlText)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
