/*
 * Converts NDFloorHeaterControlConfig to and from JSON objects with Moshi. Reading matches each
 * key against a fixed name table and records which of the three fields appeared in a bit mask. It
 * then calls either the primary constructor or a reflected defaults constructor that it looks up
 * once and caches. Writing emits the three fields in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.floorheater

import app.util.AppUtils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDECNSelveVioInfo

import java.lang.reflect.Constructor

class NDFloorHeaterControlConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NDFloorHeaterControlConfig>() {
    /**
     * Index order here (0, 1, 2) must match the branches in fromJson; keys not in this table come
     * back as -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("operationStatus", "temperatureSetting1", "temperatureSetting2")

    private val nullableOperationStatusAdapter: JsonAdapter<NDECNSelveVioInfo.OperationStatus?> =
        moshi.adapter(NDECNSelveVioInfo.OperationStatus::class.java, emptySet(), "operationStatus")

    /**
     * Serves both temperatureSetting1 and temperatureSetting2.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "temperatureSetting1")

    /**
     * Cached defaults constructor, filled on the first read that omits a field; volatile so other
     * threads see it once set, and two threads racing may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NDFloorHeaterControlConfig>? = null

    override fun toString(): String = AppUtils.prefixWithInt(48, "GeneratedJsonAdapter(NDFloorHeaterControlConfig)")

    override fun fromJson(reader: JsonReader): NDFloorHeaterControlConfig {
        var operationStatus: NDECNSelveVioInfo.OperationStatus? = null
        var temperatureSetting1: String? = null
        var temperatureSetting2: String? = null
        // Bit mask starting with every bit set; reading field 0, 1 or 2 clears bit 0, 1 or 2, even
        // when the JSON value is null, so with all three present it is -1 with bits 0 to 2
        // cleared, which is -8.
        var maxStack: Int = -1
        return reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        operationStatus = nullableOperationStatusAdapter.fromJson(this)
                        maxStack = maxStack and 1.inv()
                    }

                    1 -> {
                        temperatureSetting1 = nullableStringAdapter.fromJson(this)
                        maxStack = maxStack and 2.inv()
                    }

                    2 -> {
                        temperatureSetting2 = nullableStringAdapter.fromJson(this)
                        maxStack = maxStack and 4.inv()
                    }

                    -1 -> {
                        // Unknown keys and their values are skipped, so extra fields are ignored.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // All three fields were read, so no defaults are needed
            if (maxStack == -8) {
                NDFloorHeaterControlConfig(
                    operationStatus,
                    temperatureSetting1,
                    temperatureSetting2
                )
            } else {
                // Some field was absent: the mask goes to the Kotlin synthetic constructor, whose
                // set bits mark parameters to fill from defaults; e.g. only operationStatus
                // present gives -2, so both temperatures take their default.
                val constructorRef =
                    this@NDFloorHeaterControlConfigJsonAdapter.constructorRef
                        ?: NDFloorHeaterControlConfig::class.java.getDeclaredConstructor(
                            NDECNSelveVioInfo.OperationStatus::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this@NDFloorHeaterControlConfigJsonAdapter.constructorRef = it }
                // The trailing null fills the DefaultConstructorMarker parameter.
                constructorRef.newInstance(
                    operationStatus,
                    temperatureSetting1,
                    temperatureSetting2,
                    maxStack,
                    null
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NDFloorHeaterControlConfig?,
    ) {
        // Null top-level values throw instead of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are always written; whether null-valued fields appear in the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("operationStatus")
        nullableOperationStatusAdapter.toJson(writer, value_.operationStatus)
        writer.name("temperatureSetting1")
        nullableStringAdapter.toJson(writer, value_.temperatureSetting1)
        writer.name("temperatureSetting2")
        nullableStringAdapter.toJson(writer, value_.temperatureSetting2)
        writer.endObject()
    }
}
