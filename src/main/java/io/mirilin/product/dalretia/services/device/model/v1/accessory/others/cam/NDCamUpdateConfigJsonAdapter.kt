/*
 * Converts NDCamUpdateConfig to and from JSON using only the keys name and attributes; hostUuid is
 * not among the recognised names, so it is neither read nor written. fromJson records in a bit
 * mask which constructor parameters were actually present. It then picks between the plain
 * constructor and the Kotlin default-argument constructor, which is found by reflection once and
 * cached in constructorRef. toJson writes name and attributes in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam

import com.squareup.moshi.JsonAdapter
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.util.AppUtils

class NDCamUpdateConfigJsonAdapter(moshi: Moshi) : JsonAdapter<NDCamUpdateConfig>() {
    private val options = JsonReader.Options.of("name", "attributes")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableUpdateAttributesAdapter: JsonAdapter<NDCamUpdateConfig.UpdateAttributes?> = moshi.adapter(NDCamUpdateConfig.UpdateAttributes::class.java, emptySet(), "attributes")

    /**
     * Volatile so a constructor looked up and stored by one thread is visible to others; two
     * threads may both perform the lookup, each storing the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NDCamUpdateConfig>? = null

    override fun toString(): String = AppUtils.prefixWithInt(39, "GeneratedJsonAdapter(NDCamUpdateConfig)")

    public override fun fromJson(reader: JsonReader): NDCamUpdateConfig {
        reader.beginObject()

        var name: String? = null
        var attributes: NDCamUpdateConfig.UpdateAttributes? = null
        // Each set bit marks a constructor parameter that keeps its default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    // Bit 0 is name, bit 1 hostUuid and bit 2 attributes, matching the constructor
                    // parameter order; reading a key clears its bit even when the value is null.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    attributes = this.nullableUpdateAttributesAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -6 is -1 with bits 0 and 2 cleared, meaning both keys were present, so the plain
        // constructor can run and hostUuid gets its default of an empty string.
        if (mask0 == -6) {
            return NDCamUpdateConfig(
                name = name,
                attributes = attributes
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = NDCamUpdateConfig::class.java.getDeclaredConstructor(String::class.java, String::class.java, NDCamUpdateConfig.UpdateAttributes::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The synthetic constructor takes the three parameters, the mask and a marker; e.g.
            // with only name present mask0 is -2, so hostUuid and attributes take their defaults
            // and the nulls passed for them are ignored.
            return localConstructor.newInstance(
                name,
                null,
                attributes,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: NDCamUpdateConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("name")
            this.nullableStringAdapter.toJson(writer, value_.name)

            writer.name("attributes")
            this.nullableUpdateAttributesAdapter.toJson(writer, value_.attributes)

            writer.endObject()
        }
    }

}
