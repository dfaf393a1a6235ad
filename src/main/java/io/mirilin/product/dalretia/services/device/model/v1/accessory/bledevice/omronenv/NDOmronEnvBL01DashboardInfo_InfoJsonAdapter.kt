/*
 * Converts NDOmronEnvBL01DashboardInfo.Info to and from a JSON object with one key, generatedAt.
 * Although the adapter is declared for a nullable Info, fromJson always returns an Info and toJson
 * throws on null. No key is required, so {} decodes to an Info whose generatedAt is null.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.omronenv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NDOmronEnvBL01DashboardInfo_InfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDOmronEnvBL01DashboardInfo.Info?>() {
  private val options: JsonReader.Options = JsonReader.Options.of("generatedAt")

  /**
   * The boxed Long type lets generatedAt hold null when the JSON value is null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "generatedAt")

  override fun toString(): String = "GeneratedJsonAdapter(${"NDOmronEnvBL01DashboardInfo.Info"})"

  override fun fromJson(reader: JsonReader): NDOmronEnvBL01DashboardInfo.Info {
    var generatedAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated generatedAt key keeps the last value read.
        0 -> generatedAt = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NDOmronEnvBL01DashboardInfo.Info(
        generatedAt = generatedAt
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDOmronEnvBL01DashboardInfo.Info?) {
    // Null is refused here, even though the declared type allows it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("generatedAt")
    nullableLongAdapter.toJson(writer, value_.generatedAt)
    writer.endObject()
  }
}
