/*
 * Reads and writes RatocEcDevice as a JSON object with name, ecModel and ecBrand. fromJson
 * requires name to be present and non-null but lets either optional string be absent or null,
 * leaving it null. toJson passes all three through the writer in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RatocEcDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<RatocEcDevice>() {
    /**
     * The array index of each key is its case in fromJson: name 0, ecModel 1, ecBrand 2.
     */
    private val options = JsonReader.Options.of(*arrayOf<String>("name", "ecModel", "ecBrand"))
    private val stringAdapter: JsonAdapter<String>
    private val nullableStringAdapter: JsonAdapter<String?>
    
    init {
        val emptySet = emptySet<Annotation>() as kotlin.collections.Set<Annotation>
        this.stringAdapter = moshi.adapter<String>(String::class.java, emptySet, "name")
        // One nullable adapter decodes and encodes both ecModel and ecBrand.
        this.nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet, "ecModel")
    }
    
    public override fun toString(): String {
        return "GeneratedJsonAdapter(RatocEcDevice)"
    }
    
    public override fun fromJson(reader: JsonReader): RatocEcDevice? {
        reader.beginObject()
        var name: kotlin.String? = null
        var ecModel: kotlin.String? = null
        var ecBrand: kotlin.String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    // No null check here: {"name":"n","ecModel":null} gives ecModel null, the same
                    // as omitting the key.
                    ecModel = this.nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    // A repeated ecBrand overwrites the earlier value, so a later null clears an
                    // earlier string.
                    ecBrand = this.nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        val result: RatocEcDevice?
        if (name == null) {
            // Only name can be missing; for {"ecBrand":"b"} this throws missingProperty for name.
            throw Util.missingProperty("name", "name", reader)
        } else {
            result = RatocEcDevice(name, ecModel, ecBrand)
        }
        return result
    }
    
    public override fun toJson(writer: JsonWriter, value_: RatocEcDevice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("name")
            this.stringAdapter.toJson(writer, value_.name)
            writer.name("ecModel")
            // Null optionals go out as JSON null, so whether their keys appear depends on the
            // writer's serializeNulls setting.
            this.nullableStringAdapter.toJson(writer, value_.ecModel)
            writer.name("ecBrand")
            this.nullableStringAdapter.toJson(writer, value_.ecBrand)
            writer.endObject()
        }
    }
}
