/*
 * Converts ModbusModelList to and from a JSON object with a single models key. The array goes to
 * the List<ModbusModelNumber> adapter that Moshi resolves, which decodes each element as a
 * ModbusModelNumber. Keys other than models are read past and dropped.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ModbusModelListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ModbusModelList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("models")

  private val nullableListOfModbusModelNumberAdapter: JsonAdapter<List<ModbusModelNumber>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ModbusModelNumber::class.java), emptySet(),
      "models")

  override fun toString(): String = "GeneratedJsonAdapter(ModbusModelList)"

  override fun fromJson(reader: JsonReader): ModbusModelList {
    var models: List<ModbusModelNumber>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Nothing is checked here: a missing models key and an explicit null both yield a null
        // list, and an empty array yields an empty list.
        0 -> models = nullableListOfModbusModelNumberAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ModbusModelList(
        models = models
    )
  }

  override fun toJson(writer: JsonWriter, value_: ModbusModelList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("models")
    nullableListOfModbusModelNumberAdapter.toJson(writer, value_.models)
    writer.endObject()
  }
}
