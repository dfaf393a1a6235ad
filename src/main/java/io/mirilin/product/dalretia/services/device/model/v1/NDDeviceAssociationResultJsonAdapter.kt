/*
 * Moshi adapter that reads and writes NDDeviceAssociationResult as an object holding only a uuid
 * string. fromJson matches names against a one-entry options table, keeps the last uuid seen and
 * skips every other name. It then builds the result with hostUuid left null. toJson writes only
 * uuid, so hostUuid is never emitted.
 */
package io.mirilin.product.dalretia.services.device.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class NDDeviceAssociationResultJsonAdapter(moshi: Moshi) : JsonAdapter<NDDeviceAssociationResult?>() {
    @Volatile
    private var constructorRef: Constructor<NDDeviceAssociationResult>? = null
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    override fun toString(): String {
        return buildString(47) { append("GeneratedJsonAdapter(NDDeviceAssociationResult)") }
    }

    override fun fromJson(jsonReader: JsonReader): NDDeviceAssociationResult {
        jsonReader.beginObject()
        var uuid: String? = null
        while (jsonReader.hasNext()) {
            val select = jsonReader.selectName(options)
            if (select != -1) {
                if (select != 0) {
                    continue
                }
                uuid = stringAdapter.fromJson(jsonReader)
                // An explicit JSON null for uuid fails at once instead of being treated as absent.
                if (uuid == null) {
                    throw Util.unexpectedNull("uuid", "uuid", jsonReader)
                }
            } else {
                // Unknown names and their values, including nested objects, are skipped so extra
                // fields do not break parsing.
                jsonReader.skipName()
                jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        if (uuid != null) {
            return NDDeviceAssociationResult(uuid)
        }
        // Reached when the object has no uuid key at all; for example, {"hostUuid":"x"} skips
        // hostUuid and then fails here.
        throw Util.missingProperty("uuid", "uuid", jsonReader)
    }

    override fun toJson(jsonWriter: JsonWriter, nDDeviceAssociationResult: NDDeviceAssociationResult?) {
        if (nDDeviceAssociationResult != null) {
            jsonWriter.beginObject()
            jsonWriter.name("uuid")
            stringAdapter.toJson(jsonWriter, nDDeviceAssociationResult.uuid)
            jsonWriter.endObject()
        } else {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    init {
        options = JsonReader.Options.of("uuid")
        val emptySet: Set<Annotation> = kotlin.collections.emptySet()
        // The "uuid" argument only labels the property in Moshi's error messages; the empty set
        // means no qualifier annotations.
        stringAdapter = moshi.adapter(String::class.java, emptySet, "uuid")
    }
}
