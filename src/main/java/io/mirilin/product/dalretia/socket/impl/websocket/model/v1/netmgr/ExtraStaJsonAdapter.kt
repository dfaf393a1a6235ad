/*
 * Reads and writes ExtraSta as a JSON object whose "uuid" and "sta" keys are both required. The
 * nested value is handled by the adapter Moshi supplies for StaModeData.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.socket.model.stamode.StaModeData

class ExtraStaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExtraSta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "sta")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")
  /**
   * Any adapter for StaModeData registered on the Moshi instance applies here, because this
   * adapter is fetched from it once at construction.
   */
  private val staModeDataAdapter: JsonAdapter<StaModeData> = moshi.adapter(StaModeData::class.java,
      emptySet(), "sta")

  override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(ExtraSta)") }

  override fun fromJson(reader: JsonReader): ExtraSta {
    var uuid: String? = null
    var sta: StaModeData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a matching key, or -1 for an unknown one. In the -1 case,
      // skipName and skipValue discard the pair, so unknown keys are tolerated.
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> sta = staModeDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sta", "sta",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Null values fail with unexpectedNull while the object is being read. Absent keys fail with
    // missingProperty here, after endObject.
    return ExtraSta(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        sta = sta ?: throw Util.missingProperty("sta", "sta", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExtraSta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("sta")
    staModeDataAdapter.toJson(writer, value_.sta)
    writer.endObject()
  }
}
