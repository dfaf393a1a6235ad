/*
 * Converts between JSON objects and NDServiceList by reading and writing the single "services"
 * key. Moshi supplies the adapter for the list's NDServiceV2 elements, so this class only walks
 * the enclosing object. Reading fails unless the key is present and non-null, and any other key is
 * skipped. Writing always emits the key.
 */
package io.mirilin.product.dalretia.services.store.model.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import app.util.AppUtils

class NDServiceListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NDServiceList>() {
  /**
   * Matching against a prebuilt options table makes selectName return 0 for "services" and -1 for
   * any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("services")

  private val listOfNDServiceV2Adapter: JsonAdapter<List<NDServiceV2>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NDServiceV2::class.java), emptySet(),
      "services")

  override fun fromJson(reader: JsonReader): NDServiceList {
    // Stays null until the key is read, so a null after the loop means the key was absent. A
    // repeated key overwrites the earlier list.
    var services: List<NDServiceV2>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> services =
            listOfNDServiceV2Adapter.fromJson(reader) ?: throw Util.unexpectedNull("services",
                "services", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NDServiceList(services = services ?: throw Util.missingProperty("services", "services",
        reader))
  }

  override fun toJson(writer: JsonWriter, value_: NDServiceList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("services")
    listOfNDServiceV2Adapter.toJson(writer, value_.services)
    writer.endObject()
  }

  override fun toString(): String = AppUtils.prefixWithInt(35,
      "GeneratedJsonAdapter(NDServiceList)")
}
