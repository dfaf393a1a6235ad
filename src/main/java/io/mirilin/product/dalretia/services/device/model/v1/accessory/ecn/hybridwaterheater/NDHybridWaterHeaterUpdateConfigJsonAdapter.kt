/*
 * Reads and writes NDHybridWaterHeaterUpdateConfig as a JSON object holding only a name key, and
 * skips any other key on read. hostUuid is neither read nor written, so a decoded config always
 * gets the constructor's default host uuid.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.hybridwaterheater

import app.util.AppUtils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class NDHybridWaterHeaterUpdateConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<NDHybridWaterHeaterUpdateConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<NDHybridWaterHeaterUpdateConfig>? = null

  override fun fromJson(reader: JsonReader): NDHybridWaterHeaterUpdateConfig {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If name appears more than once the last value wins, and a null value is kept until the
      // check after endObject.
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing or null name fails here with a Moshi JsonDataException, so the JSON must carry a
    // non-null name.
    return NDHybridWaterHeaterUpdateConfig(
        name = name ?: throw missingProperty("name", "name", reader)
    )
  }

  /**
   * The output is always an object with the single name key that fromJson reads, so a name written
   * here reads back unchanged.
   */
  override fun toJson(writer: JsonWriter, value_: NDHybridWaterHeaterUpdateConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = AppUtils.prefixWithInt(53, "GeneratedJsonAdapter(${"NDHybridWaterHeaterUpdateConfig"})")
}
