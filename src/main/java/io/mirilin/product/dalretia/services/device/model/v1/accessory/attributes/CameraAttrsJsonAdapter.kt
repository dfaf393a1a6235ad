/*
 * Converts CameraAttrs to and from a JSON object with the keys cameraId and linkwithDeviceUuid,
 * both read and written through one String adapter. fromJson clears bit 0 or bit 1 of mask0 as
 * each key is read. It uses the plain constructor only when both keys were seen, and otherwise a
 * defaults constructor found by reflection on first use and cached in constructorRef.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CameraAttrsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CameraAttrs>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cameraId",
            "linkwithDeviceUuid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "cameraId")

    @Volatile
    private var constructorRef: Constructor<CameraAttrs>? = null

    @Suppress("ComplexMethod", "NestedBlockDepth")
    override fun fromJson(reader: JsonReader): CameraAttrs {
        var cameraId: String? = null
        var linkwithDeviceUuid: String? = null
        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // JSON null is rejected for both keys even though each has a default; only an
                    // absent key falls back to the default.
                    cameraId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cameraId", "cameraId", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    linkwithDeviceUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "linkwithDeviceUuid", "linkwithDeviceUuid", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, so both casts below see values that were assigned.
        if (mask0 == -4) {
            // Both properties were present, so the primary constructor is enough
            return CameraAttrs(cameraId as String, linkwithDeviceUuid as String)
        }
        // Otherwise the synthetic defaults constructor fills in the missing properties
        val localConstructor: Constructor<CameraAttrs> = this.constructorRef
                ?: CameraAttrs::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Set bits mark the parameters to default: if only cameraId was read, the mask is -2, so
        // bit 1 stays set and linkwithDeviceUuid takes its default; if neither key appears, -1
        // defaults both.
        return localConstructor.newInstance(cameraId, linkwithDeviceUuid, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: CameraAttrs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cameraId")
        stringAdapter.toJson(writer, value_.cameraId)
        writer.name("linkwithDeviceUuid")
        stringAdapter.toJson(writer, value_.linkwithDeviceUuid)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CameraAttrs").append(')')
    }
}
