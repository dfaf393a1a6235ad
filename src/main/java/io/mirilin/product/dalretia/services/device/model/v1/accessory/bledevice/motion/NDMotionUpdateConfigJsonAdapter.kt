/*
 * Converts NDMotionUpdateConfig to and from a JSON object whose only key is "name", with the value
 * handled by Moshi's String adapter. fromJson scans the object, keeps the name it reads, and skips
 * any other key together with its value. It builds the object only after endObject, so a name that
 * is absent or null fails there. toJson writes the name key whenever it is given a non-null
 * config.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.motion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class NDMotionUpdateConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDMotionUpdateConfig>() {
  /**
   * selectName returns 0 when the key is "name" and -1 for any other key, which picks the branch
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<NDMotionUpdateConfig>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"NDMotionUpdateConfig"})"

  override fun fromJson(reader: JsonReader): NDMotionUpdateConfig {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "name" appears twice, the later value replaces the earlier one, and a later JSON null
        // clears it back to null.
        0 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing or null "name" leaves name null, and a Moshi JsonDataException is then thrown
    // instead of building the object.
    return NDMotionUpdateConfig(
      name = name ?: throw missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDMotionUpdateConfig?) {
    // Passing null throws at once, before anything is written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
