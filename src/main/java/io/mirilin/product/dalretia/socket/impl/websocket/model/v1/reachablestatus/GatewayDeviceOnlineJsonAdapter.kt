/*
 * Converts GatewayDeviceOnline to and from a JSON object with status_code, generated_time and
 * extra, each handled by a nullable adapter taken once from Moshi. Reading leaves absent keys
 * null, lets a repeated key overwrite the earlier value, and builds the instance with its plain
 * constructor. Writing always emits the three keys in the same order.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus

import com.squareup.moshi.JsonAdapter
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.Extra
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class GatewayDeviceOnlineJsonAdapter : JsonAdapter<GatewayDeviceOnline> {
  private val options: JsonReader.Options

  private val nullableIntAdapter: JsonAdapter<Int?>

  private val nullableLongAdapter: JsonAdapter<Long?>

  private val nullableExtraAdapter: JsonAdapter<Extra?>

  public constructor(moshi: Moshi) {
    // The position of each key here is the index selectName returns, which the branches in
    // fromJson rely on.
    this.options = JsonReader.Options.of("status_code", "generated_time", "extra")
    this.nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "statusCode")
    this.nullableLongAdapter = moshi.adapter(Long::class.javaObjectType, emptySet(), "generatedTime")
    this.nullableExtraAdapter = moshi.adapter(Extra::class.java, emptySet(), "extra")
  }

  public override fun toString(): String {
    return StringBuilder(41).append("GeneratedJsonAdapter(GatewayDeviceOnline)").toString()
  }

  public override fun fromJson(reader: JsonReader): GatewayDeviceOnline {
    var statusCode: Int? = null
    var generatedTime: Long? = null
    var extra: Extra? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys outside the option list are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> statusCode = nullableIntAdapter.fromJson(reader)
        1 -> generatedTime = nullableLongAdapter.fromJson(reader)
        2 -> extra = nullableExtraAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // None of the fields is required, so missing keys simply reach the constructor as null.
    val instance: GatewayDeviceOnline = GatewayDeviceOnline(statusCode, generatedTime, extra)
    return instance
  }

  public override fun toJson(writer: JsonWriter, value_: GatewayDeviceOnline?) {
    // Writing a null instance throws, so a nullable value must go through the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    nullableIntAdapter.toJson(writer, value_.statusCode)
    writer.name("generated_time")
    nullableLongAdapter.toJson(writer, value_.generatedTime)
    writer.name("extra")
    nullableExtraAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
