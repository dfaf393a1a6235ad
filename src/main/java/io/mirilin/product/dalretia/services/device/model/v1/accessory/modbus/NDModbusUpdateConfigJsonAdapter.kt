/*
 * Reads and writes NDModbusUpdateConfig as a JSON object whose only handled key is name. hostUuid
 * is neither read nor written, so every decoded object gets the constructor's default hostUuid and
 * written JSON never carries it.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import app.util.AppUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class NDModbusUpdateConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NDModbusUpdateConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val nameAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")


    @Volatile
    private var constructorRef: Constructor<NDModbusUpdateConfig>? = null

    override fun toString(): String = AppUtils.prefixWithInt(42, "GeneratedJsonAdapter(NDModbusUpdateConfig)")

    override fun fromJson(reader: JsonReader): NDModbusUpdateConfig {
        reader.beginObject()
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nameAdapter.fromJson(reader)
                }

                -1 -> {
                    // Every other key, hostUuid included, is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // name must end up non-null. An absent key and an explicit JSON null both reach this check
        // and are reported as a missing property.
        return NDModbusUpdateConfig(
            name = name ?: throw missingProperty("name", "name", reader))
    }

    override fun toJson(writer: JsonWriter, value_: NDModbusUpdateConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
