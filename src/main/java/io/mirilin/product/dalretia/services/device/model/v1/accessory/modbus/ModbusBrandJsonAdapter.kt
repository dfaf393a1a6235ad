/*
 * Reads and writes ModbusBrand as a flat JSON object with id, name and description keys. fromJson
 * walks the object once, matching each key against the options list and keeping values in locals,
 * then builds the brand after endObject. toJson names all three keys in fixed order. Both string
 * adapters come from the Moshi instance passed in, and stringAdapter serves both required fields.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ModbusBrandJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ModbusBrand>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "description")

  override fun toString(): String = "GeneratedJsonAdapter(ModbusBrand)"

  override fun fromJson(reader: JsonReader): ModbusBrand {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for id or name fails here at once, while a missing key fails only after
        // the loop. A repeated key overwrites the earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // Absent and explicit null both leave description null.
        2 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ModbusBrand(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description
    )
  }

  override fun toJson(writer: JsonWriter, value_: ModbusBrand?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
