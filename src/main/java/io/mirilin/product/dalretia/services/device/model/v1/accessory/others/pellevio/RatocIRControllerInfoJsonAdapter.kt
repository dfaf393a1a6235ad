/*
 * Converts RatocIRControllerInfo to and from a flat JSON object with seven required keys. fromJson
 * gathers each key into a nullable local and builds the object only after the closing brace. A key
 * present with null, or a key absent, raises an error instead of producing a partial object.
 * toJson writes the same seven keys in a fixed order, so name never appears in the JSON.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RatocIRControllerInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RatocIRControllerInfo>() {
  /**
   * Key order here fixes the indices 0 to 6 that selectName returns in fromJson, so reordering
   * this list requires renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "temperature",
      "humidity", "illum", "firmwareVersion", "userEmail", "updateTime")

  /**
   * One String adapter serves uuid, firmwareVersion and userEmail; the "uuid" argument only names
   * the property used in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  /**
   * Shared by temperature, humidity and illum, all three of which are non-null Floats.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "temperature")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "updateTime")

  @Volatile
  private var constructorRef: Constructor<RatocIRControllerInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RatocIRControllerInfo)"

  /**
   * If a key appears twice, each assignment overwrites the last, so the later value wins. Presence
   * is only checked after the loop, so a missing key is reported even when every other key parsed.
   */
  override fun fromJson(reader: JsonReader): RatocIRControllerInfo {
    var uuid: String? = null
    var temperature: Float? = null
    var humidity: Float? = null
    var illum: Float? = null
    var firmwareVersion: String? = null
    var userEmail: String? = null
    var updateTime: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields the key's index in options, or -1 for any key not listed there.
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> temperature = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temperature",
            "temperature", reader)
        2 -> humidity = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("humidity",
            "humidity", reader)
        3 -> illum = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("illum", "illum",
            reader)
        4 -> firmwareVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "firmwareVersion", "firmwareVersion", reader)
        5 -> userEmail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userEmail",
            "userEmail", reader)
        6 -> updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime",
            "updateTime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed along with their whole value, including nested objects, so
          // extra server fields never break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The Kotlin default for name applies here because no JSON key feeds it, giving "" on every
    // parsed object.
    return RatocIRControllerInfo(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        temperature = temperature ?: throw Util.missingProperty("temperature", "temperature",
            reader),
        humidity = humidity ?: throw Util.missingProperty("humidity", "humidity", reader),
        illum = illum ?: throw Util.missingProperty("illum", "illum", reader),
        firmwareVersion = firmwareVersion ?: throw Util.missingProperty("firmwareVersion",
            "firmwareVersion", reader),
        userEmail = userEmail ?: throw Util.missingProperty("userEmail", "userEmail", reader),
        updateTime = updateTime ?: throw Util.missingProperty("updateTime", "updateTime", reader)
    )
  }

  /**
   * Non-null values only; a null argument throws, and callers needing null must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: RatocIRControllerInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("temperature")
    floatAdapter.toJson(writer, value_.temperature)
    writer.name("humidity")
    floatAdapter.toJson(writer, value_.humidity)
    writer.name("illum")
    floatAdapter.toJson(writer, value_.illum)
    writer.name("firmwareVersion")
    stringAdapter.toJson(writer, value_.firmwareVersion)
    writer.name("userEmail")
    stringAdapter.toJson(writer, value_.userEmail)
    writer.name("updateTime")
    longAdapter.toJson(writer, value_.updateTime)
    writer.endObject()
  }
}
