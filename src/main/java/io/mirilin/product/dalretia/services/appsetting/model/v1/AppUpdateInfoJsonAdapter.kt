/*
 * Reads and writes AppUpdateInfo with one nullable UpdateVersion adapter shared by the android and
 * ios fields. Both properties are nullable and have no defaults, so a missing or null field simply
 * leaves null. As a result, fromJson never throws for an absent field and always uses the primary
 * constructor. Unknown keys are skipped. toJson always writes both names, including for null
 * versions.
 */
package io.mirilin.product.dalretia.services.appsetting.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppUpdateInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppUpdateInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("android", "ios")
    /**
     * The same adapter instance serves both fields, because they share the UpdateVersion type.
     */
    private val nullableUpdateVersionAdapter: JsonAdapter<UpdateVersion?> = moshi.adapter(UpdateVersion::class.java, emptySet(), "android")
    override fun fromJson(reader: JsonReader): AppUpdateInfo {
        var androidVersion: UpdateVersion? = null
        var updateVersion: UpdateVersion? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName()
                    reader.skipValue()
                }
                // If a key repeats, the later value overwrites the earlier one.
                0 -> androidVersion = nullableUpdateVersionAdapter.fromJson(reader)
                1 -> updateVersion = nullableUpdateVersionAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AppUpdateInfo(androidVersion, updateVersion)
    }

    override fun toJson(writer: JsonWriter, value_: AppUpdateInfo?) {
        // A null root value is refused; use nullSafe to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        nullableUpdateVersionAdapter.toJson(writer, value_.android)
        writer.name("ios")
        nullableUpdateVersionAdapter.toJson(writer, value_.ios)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AppUpdateInfo)"
    }
}
