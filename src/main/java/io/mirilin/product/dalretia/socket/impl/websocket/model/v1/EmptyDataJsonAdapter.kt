/*
 * Reads any JSON object into a new EmptyData and writes EmptyData as "{}".
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmptyDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmptyData>() {
  /**
   * Because no names are registered, selectName returns -1 for every key, so each key and its
   * value is skipped. Input that is not an object fails at beginObject, and null input throws.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  public override fun fromJson(reader: JsonReader): EmptyData {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EmptyData()
  }

  public override fun toJson(writer: JsonWriter, value_: EmptyData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(EmptyData)"
}
