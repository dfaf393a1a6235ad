/*
 * Converts ModbusBrandList to and from a JSON object with a single brands key. The array itself
 * goes to the List<ModbusBrand> adapter that Moshi resolves, and that adapter decodes each element
 * as a brand. Any other key is skipped.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ModbusBrandListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ModbusBrandList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("brands")

  private val nullableListOfModbusBrandAdapter: JsonAdapter<List<ModbusBrand>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ModbusBrand::class.java), emptySet(),
      "brands")

  override fun toString(): String = "GeneratedJsonAdapter(ModbusBrandList)"

  override fun fromJson(reader: JsonReader): ModbusBrandList {
    var brands: List<ModbusBrand>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Nothing is checked here: a missing brands key and an explicit null both give a null
        // list, and an empty array gives an empty list.
        0 -> brands = nullableListOfModbusBrandAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ModbusBrandList(
        brands = brands
    )
  }

  override fun toJson(writer: JsonWriter, value_: ModbusBrandList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brands")
    nullableListOfModbusBrandAdapter.toJson(writer, value_.brands)
    writer.endObject()
  }
}
