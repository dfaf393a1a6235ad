/*
 * Reads and writes the battery update config as a JSON object that holds only "name". fromJson
 * takes the last name value it sees, skips other keys, and builds the config through its
 * constructor. toJson writes name alone, so a hostUuid set in code is not carried through a write
 * followed by a read.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class NDStgBatteryUpdateConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDStgBatteryUpdateConfig>() {
  @Volatile
  private var constructorRef: Constructor<NDStgBatteryUpdateConfig>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  override fun toString(): String = "GeneratedJsonAdapter(NDStgBatteryUpdateConfig)"

  override fun fromJson(reader: JsonReader): NDStgBatteryUpdateConfig {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is accepted here and is only rejected after the loop ends.
        0 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // hostUuid is omitted, so it falls back to the empty string. If name was missing or null, a
    // Moshi JsonDataException is thrown and no object is built.
    return NDStgBatteryUpdateConfig(
        name = name ?: throw missingProperty("name", "name", reader)
    )
  }

  /**
   * Throws on a null config; use nullSafe() to write nullable values.
   */
  override fun toJson(writer: JsonWriter, value_: NDStgBatteryUpdateConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
