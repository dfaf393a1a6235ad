/*
 * Maps ExtraLte to a JSON object with "uuid" and "lte" keys. The string goes through Moshi's
 * String adapter, and the nested object goes through whatever adapter Moshi returns for LteData.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExtraLteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExtraLte>() {
  /**
   * Option indices follow this order, 0 for "uuid" and 1 for "lte", and they must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "lte")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")
  private val lteDataAdapter: JsonAdapter<LteData> = moshi.adapter(LteData::class.java,
      emptySet(), "lte")

  override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(ExtraLte)") }

  override fun fromJson(reader: JsonReader): ExtraLte {
    var uuid: String? = null
    var lte: LteData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either key fails here at once, before the rest of the object
        // is read.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> lte = lteDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lte", "lte",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails only after endObject, so {"uuid":"a"} throws a
    // missing-property error for "lte".
    return ExtraLte(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        lte = lte ?: throw Util.missingProperty("lte", "lte", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExtraLte?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, uuid first, with uuid read from the Extra base.
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("lte")
    lteDataAdapter.toJson(writer, value_.lte)
    writer.endObject()
  }
}
