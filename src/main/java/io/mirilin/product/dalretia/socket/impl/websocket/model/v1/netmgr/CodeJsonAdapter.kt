/*
 * Converts Code to and from a JSON object with one "code" key. It reads through a name table and a
 * nullable Int adapter taken from the Moshi instance.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Code>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(Code)") }

  /**
   * A missing "code" and an explicit null both give Code(null). Unknown keys are skipped, and a
   * repeated "code" keeps the last value read.
   */
  override fun fromJson(reader: JsonReader): Code {
    var code: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Code(
        code = code
    )
  }

  override fun toJson(writer: JsonWriter, value_: Code?) {
    if (value_ == null) {
      // Callers writing Code values that may be null must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableIntAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
