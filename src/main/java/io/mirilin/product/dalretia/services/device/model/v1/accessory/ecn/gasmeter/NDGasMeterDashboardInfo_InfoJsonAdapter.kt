/*
 * Converts NDGasMeterDashboardInfo.Info to and from a JSON object that holds a single optional
 * generatedAt number, and skips unknown keys when reading.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.gasmeter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NDGasMeterDashboardInfo_InfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<NDGasMeterDashboardInfo.Info>() {
  private val options: JsonReader.Options = JsonReader.Options.of("generatedAt")

  /**
   * The boxed Long type lets this delegate accept and return null, which a primitive long could
   * not.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "generatedAt")

  /**
   * The capacity of 50 matches the label length: 21 prefix characters, 28 for
   * NDGasMeterDashboardInfo.Info and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("NDGasMeterDashboardInfo.Info").append(')') }

  override fun fromJson(reader: JsonReader): NDGasMeterDashboardInfo.Info {
    var generatedAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> generatedAt = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No missing-property check is needed here: an absent or null generatedAt gives an Info
    // holding null, and an empty object {} still returns an Info.
    return NDGasMeterDashboardInfo.Info(
        generatedAt = generatedAt
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDGasMeterDashboardInfo.Info?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("generatedAt")
    nullableLongAdapter.toJson(writer, value_.generatedAt)
    writer.endObject()
  }
}
