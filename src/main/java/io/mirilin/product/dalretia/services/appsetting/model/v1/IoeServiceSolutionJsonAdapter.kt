/*
 * Reads and writes IoeServiceSolution as a JSON object with the keys "uuid", "serviceName" and
 * "isActivated", all of them required. Unknown keys are skipped. A required key given as JSON null
 * fails as soon as it is read, and a key that never appears fails after the object ends.
 */
package io.mirilin.product.dalretia.services.appsetting.model.v1

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class IoeServiceSolutionJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<IoeServiceSolution>() {
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("uuid", "serviceName", "isActivated")

  /**
   * One string adapter serves both "uuid" and "serviceName".
   */
  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "uuid")

  private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isActivated")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("IoeServiceSolution").append(')') }

  override fun fromJson(reader: JsonReader): IoeServiceSolution {
    var uuid: String? = null
    var serviceName: String? = null
    var isActivated: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other name. If a key repeats,
      // the last value wins.
      when (reader.selectName(options)) {
        0 -> {
          uuid = stringAdapter.fromJson(reader)
          // An explicit null fails with unexpectedNull, which is kept apart from the missing-key
          // error thrown after the loop.
          if (uuid == null) {
            throw com.squareup.moshi.internal.Util.unexpectedNull("uuid", "uuid",
                reader)
          }
        }
        1 -> {
          serviceName = stringAdapter.fromJson(reader)
          if (serviceName == null) {
            throw com.squareup.moshi.internal.Util.unexpectedNull("serviceName",
                "serviceName", reader)
          }
        }
        2 -> {
          isActivated = booleanAdapter.fromJson(reader)
          if (isActivated == null) {
            throw com.squareup.moshi.internal.Util.unexpectedNull("isActivated",
                "isActivated", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point with a null local means the key never appeared, so missingProperty is
    // thrown. With {"uuid":"a","isActivated":true}, for example, it fails on "serviceName".
    if (uuid == null) {
      throw com.squareup.moshi.internal.Util.missingProperty("uuid", "uuid",
          reader)
    }
    if (serviceName == null) {
      throw com.squareup.moshi.internal.Util.missingProperty("serviceName",
          "serviceName", reader)
    }
    if (isActivated == null) {
      throw com.squareup.moshi.internal.Util.missingProperty("isActivated",
          "isActivated", reader)
    }
    return IoeServiceSolution(
        uuid = uuid,
        serviceName = serviceName,
        isActivated = isActivated
    )
  }

  /**
   * Writes all three keys in a fixed order. A null value throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: IoeServiceSolution?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("serviceName")
    stringAdapter.toJson(writer, value_.serviceName)
    writer.name("isActivated")
    booleanAdapter.toJson(writer, value_.isActivated)
    writer.endObject()
  }
}
