/*
 * Converts NDTaipowerMeterAssociationConfig to and from a JSON object with meterId, meterGuk and
 * meterAk. All three are required. An explicit null fails at once while that key is read, and a
 * missing key fails after the object ends; both throw Moshi's JsonDataException. Unknown keys are
 * skipped, and writing emits the three keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.taipower

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class NDTaipowerMeterAssociationConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<NDTaipowerMeterAssociationConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("meterId", "meterGuk", "meterAk")

  /**
   * This single String adapter is shared by all three keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "meterId")

  override fun toString(): String =
      "GeneratedJsonAdapter(NDTaipowerMeterAssociationConfig)"

  override fun fromJson(reader: JsonReader): NDTaipowerMeterAssociationConfig {
    var meterId: String? = null
    var meterGuk: String? = null
    var meterAk: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"meterId":null,...} throws here before meterGuk or meterAk are read, even if
        // those keys come later.
        0 -> meterId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("meterId", "meterId",
                reader)
        1 -> meterGuk = stringAdapter.fromJson(reader) ?: throw unexpectedNull("meterGuk",
                "meterGuk", reader)
        2 -> meterAk = stringAdapter.fromJson(reader) ?: throw unexpectedNull("meterAk",
                "meterAk", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"meterId":"a","meterGuk":"b"} parses without error until this point, then fails
    // because meterAk is missing.
    return NDTaipowerMeterAssociationConfig(
        meterId = meterId ?: throw missingProperty("meterId", "meterId", reader),
        meterGuk = meterGuk ?: throw missingProperty("meterGuk", "meterGuk", reader),
        meterAk = meterAk ?: throw missingProperty("meterAk", "meterAk", reader)
    )
  }

  /**
   * Reads the current var values, so a field reassigned after construction is what gets written.
   */
  override fun toJson(writer: JsonWriter, value_: NDTaipowerMeterAssociationConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("meterId")
    stringAdapter.toJson(writer, value_.meterId)
    writer.name("meterGuk")
    stringAdapter.toJson(writer, value_.meterGuk)
    writer.name("meterAk")
    stringAdapter.toJson(writer, value_.meterAk)
    writer.endObject()
  }
}
