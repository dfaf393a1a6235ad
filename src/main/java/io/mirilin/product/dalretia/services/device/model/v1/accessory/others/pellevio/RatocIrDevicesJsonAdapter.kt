/*
 * Converts RatocIrDevices to and from a JSON object whose only expected key is irDevices. fromJson
 * delegates each list element to the adapter Moshi holds for RatocIRController and skips any other
 * key. The list is required: a null value or an absent key throws.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RatocIrDevicesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RatocIrDevices>() {
  private val options: JsonReader.Options = JsonReader.Options.of("irDevices")

  private val listOfRatocIRControllerAdapter: JsonAdapter<List<RatocIRController>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RatocIRController::class.java),
      emptySet(), "irDevices")

  override fun toString(): String = "GeneratedJsonAdapter(RatocIrDevices)"

  override fun fromJson(reader: JsonReader): RatocIrDevices {
    var irDevices: List<RatocIRController>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and yields an empty list; only a JSON null throws here.
        0 -> irDevices = listOfRatocIRControllerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("irDevices", "irDevices", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked after endObject, so an object lacking irDevices fails only once fully read.
    return RatocIrDevices(
        irDevices = irDevices ?: throw Util.missingProperty("irDevices", "irDevices", reader)
    )
  }

  /**
   * Rejects a null argument; wrap this adapter with nullSafe() to write null.
   */
  override fun toJson(writer: JsonWriter, value_: RatocIrDevices?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("irDevices")
    listOfRatocIRControllerAdapter.toJson(writer, value_.irDevices)
    writer.endObject()
  }
}
