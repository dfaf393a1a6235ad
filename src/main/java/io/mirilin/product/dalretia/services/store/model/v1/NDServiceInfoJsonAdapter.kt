/*
 * Converts a JSON object with optional provider and contact strings to NDServiceInfo and back.
 * Both fields share one nullable string adapter, so neither is required: an absent key and an
 * explicit null both give null, and unknown keys are skipped. Writing emits both names in the same
 * order.
 */
package io.mirilin.product.dalretia.services.store.model.v1

import app.util.AppUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The generated json adapter for [NDServiceInfo].
 */
class NDServiceInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDServiceInfo>() {

    private val options: JsonReader.Options= JsonReader.Options.of("provider", "contact")

    /**
     * Although looked up under the provider name, this adapter also serves contact.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "provider")

    /**
     * The integer 35 equals the character count of the label string.
     */
    override fun toString(): String = AppUtils.prefixWithInt(35, "GeneratedJsonAdapter(NDServiceInfo)")

    override fun fromJson(reader: JsonReader): NDServiceInfo {
        var provider: String? = null
        var contact: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    provider = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    contact = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // This adapter never throws for missing data: {} yields NDServiceInfo(provider = null,
        // contact = null).
        return NDServiceInfo(
            provider = provider,
            contact = contact
        )
    }

    override fun toJson(writer: JsonWriter, value_: NDServiceInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("provider")
        nullableStringAdapter.toJson(writer, value_.provider)
        writer.name("contact")
        nullableStringAdapter.toJson(writer, value_.contact)
        writer.endObject()
    }
}
