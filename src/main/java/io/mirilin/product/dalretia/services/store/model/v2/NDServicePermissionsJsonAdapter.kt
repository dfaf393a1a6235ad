/*
 * Converts between JSON objects and NDServicePermissions, using one Moshi list-of-strings adapter
 * for both "deviceData" and "deviceControl". fromJson fills local variables while it walks the
 * object's keys. It builds the permissions only after the object ends, and fails if either list is
 * absent or explicitly null. toJson always writes both keys in the same order.
 */
package io.mirilin.product.dalretia.services.store.model.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import app.util.AppUtils

class NDServicePermissionsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NDServicePermissions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceData",
      "deviceControl")

  /**
   * One adapter serves both fields because both have the type List<String>. The "deviceData"
   * argument only names the property for Moshi's error messages.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, kotlin.String::class.java),
      emptySet(), "deviceData")

  override fun fromJson(reader: JsonReader): NDServicePermissions {
    // A key that appears with a null value throws at once through unexpectedNull. A key that never
    // appears leaves its variable null, and missingProperty throws after endObject.
    var deviceData: List<String>? = null
    var deviceControl: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deviceData =
            listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceData",
                "deviceData", reader)
        1 -> deviceControl =
            listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceControl",
                "deviceControl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NDServicePermissions(
        deviceData = deviceData ?: throw Util.missingProperty("deviceData", "deviceData", reader),
        deviceControl = deviceControl ?: throw Util.missingProperty("deviceControl",
            "deviceControl", reader))
  }

  override fun toJson(writer: JsonWriter, value_: NDServicePermissions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceData")
    listOfStringAdapter.toJson(writer, value_.deviceData)
    writer.name("deviceControl")
    listOfStringAdapter.toJson(writer, value_.deviceControl)
    writer.endObject()
  }

  override fun toString(): String = AppUtils.prefixWithInt(42,
      "GeneratedJsonAdapter(NDServicePermissions)")
}
