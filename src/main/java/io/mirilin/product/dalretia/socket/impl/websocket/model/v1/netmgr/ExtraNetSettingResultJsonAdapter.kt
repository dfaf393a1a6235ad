/*
 * Converts ExtraNetSettingResult to and from a JSON object with keys "uuid", "p2p" and "sta". Only
 * uuid is required, and both Code fields go through one shared nullable adapter.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExtraNetSettingResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExtraNetSettingResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "p2p", "sta")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")
  /**
   * The "p2p" label only names the field in Moshi error messages; the same adapter instance also
   * decodes "sta".
   */
  private val nullableCodeAdapter: JsonAdapter<Code?> = moshi.adapter(Code::class.java, emptySet(),
      "p2p")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(ExtraNetSettingResult)") }

  override fun fromJson(reader: JsonReader): ExtraNetSettingResult {
    var uuid: String? = null
    var p2p: Code? = null
    var sta: Code? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // uuid must be a non-null string, and a JSON null fails here immediately.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        // p2p and sta treat null and absence alike, so {"uuid":"a","sta":{"code":3}} yields p2p
        // null and sta Code(3).
        1 -> p2p = nullableCodeAdapter.fromJson(reader)
        2 -> sta = nullableCodeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only a missing uuid throws, and only after the object is closed.
    return ExtraNetSettingResult(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        p2p = p2p,
        sta = sta
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExtraNetSettingResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("p2p")
    // With Moshi's default writer settings, a null p2p or sta is dropped along with its name
    // rather than written as null.
    nullableCodeAdapter.toJson(writer, value_.p2p)
    writer.name("sta")
    nullableCodeAdapter.toJson(writer, value_.sta)
    writer.endObject()
  }
}
