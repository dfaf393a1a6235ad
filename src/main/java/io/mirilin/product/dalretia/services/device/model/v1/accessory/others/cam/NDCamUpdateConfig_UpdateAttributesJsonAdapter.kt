/*
 * Converts NDCamUpdateConfig.UpdateAttributes to and from a JSON object with the single key
 * linkwithDeviceUuid. fromJson reads that key if present, skips any other pair and calls the
 * constructor directly, since its only parameter is nullable and has no default. A missing key and
 * an explicit null both give null. toJson always writes the key.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util.AppUtils

class NDCamUpdateConfig_UpdateAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<NDCamUpdateConfig.UpdateAttributes>() {
    private val options = JsonReader.Options.of("linkwithDeviceUuid")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "linkwithDeviceUuid")

    override fun toString(): String = AppUtils.prefixWithInt(56, "GeneratedJsonAdapter(NDCamUpdateConfig.UpdateAttributes)")

    public override fun fromJson(reader: JsonReader): NDCamUpdateConfig.UpdateAttributes {
        reader.beginObject()

        var linkwithDeviceUuid: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> linkwithDeviceUuid = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unknown name unread, so the name and then its value are
                    // skipped, e.g. an object holding only "foo" yields linkwithDeviceUuid null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return NDCamUpdateConfig.UpdateAttributes(
            linkwithDeviceUuid
        )
    }

    public override fun toJson(writer: JsonWriter, value_: NDCamUpdateConfig.UpdateAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("linkwithDeviceUuid")
            this.nullableStringAdapter.toJson(writer, value_.linkwithDeviceUuid)

            writer.endObject()
        }
    }

}
