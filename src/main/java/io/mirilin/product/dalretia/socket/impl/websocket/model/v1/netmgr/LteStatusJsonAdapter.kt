/*
 * Converts LteStatus to and from JSON, using the snake_case keys "status_code" and
 * "generated_time" for the camelCase properties. The "extra" key is decoded through the adapter
 * Moshi returns for ExtraLte.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LteStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LteStatus>() {
  /**
   * This order fixes the indices 0, 1 and 2 used in fromJson, and the branches must be kept in
   * step if keys are added.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status_code", "generated_time",
      "extra")
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "statusCode")
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "generatedTime")
  private val nullableExtraLteAdapter: JsonAdapter<ExtraLte?> = moshi.adapter(ExtraLte::class.java,
      emptySet(), "extra")

  override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(LteStatus)") }

  /**
   * Every field is nullable and has no default, so {} decodes to LteStatus(null, null, null) and
   * this method raises no missing-key error of its own. Errors inside "extra" come from the
   * adapter used for it.
   */
  override fun fromJson(reader: JsonReader): LteStatus {
    var statusCode: Int? = null
    var generatedTime: Long? = null
    var extra: ExtraLte? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> statusCode = nullableIntAdapter.fromJson(reader)
        // generated_time is read as Long, so values beyond Int range, such as 5000000000, still
        // fit.
        1 -> generatedTime = nullableLongAdapter.fromJson(reader)
        2 -> extra = nullableExtraLteAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LteStatus(
        statusCode = statusCode,
        generatedTime = generatedTime,
        extra = extra
    )
  }

  override fun toJson(writer: JsonWriter, value_: LteStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same snake_case form fromJson expects, so output decodes back to
    // equal fields. Under default writer settings, null fields are dropped.
    writer.name("status_code")
    nullableIntAdapter.toJson(writer, value_.statusCode)
    writer.name("generated_time")
    nullableLongAdapter.toJson(writer, value_.generatedTime)
    writer.name("extra")
    nullableExtraLteAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
