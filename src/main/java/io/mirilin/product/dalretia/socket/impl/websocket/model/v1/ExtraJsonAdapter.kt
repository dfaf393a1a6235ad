/*
 * Reads and writes Extra as a JSON object with a single "uuid" key, and skips other keys when
 * reading.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExtraJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Extra>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(),
      "uuid")

  public override fun fromJson(reader: JsonReader): Extra {
    var uuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for uuid fails here. If uuid appears twice, the last value wins.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing uuid key fails only once the whole object has been read.
    return Extra(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Extra?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Extra)"
}
