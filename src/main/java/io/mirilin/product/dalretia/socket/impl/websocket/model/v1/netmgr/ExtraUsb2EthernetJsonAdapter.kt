/*
 * Maps ExtraUsb2Ethernet to a JSON object with a required "uuid" string and an optional "usbEth"
 * array. Moshi's collection support decodes each array element as Usb2Ethernet.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.netmgr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Usb2Ethernet

class ExtraUsb2EthernetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExtraUsb2Ethernet>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "usbEth")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")
  /**
   * The parameterized List<Usb2Ethernet> type makes Moshi build a list adapter that passes each
   * element to the Usb2Ethernet adapter. A raw List class would lose the element type.
   */
  private val nullableListOfUsb2EthernetAdapter: JsonAdapter<List<Usb2Ethernet>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Usb2Ethernet::class.java),
      emptySet(), "usbEth")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(ExtraUsb2Ethernet)") }

  override fun fromJson(reader: JsonReader): ExtraUsb2Ethernet {
    var uuid: String? = null
    var usbEth: List<Usb2Ethernet>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        // A JSON null or an absent key leaves usbEth null, while [] gives an empty list.
        1 -> usbEth = nullableListOfUsb2EthernetAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // So {"uuid":"a"} decodes with usbEth null, and an object without uuid throws missingProperty.
    return ExtraUsb2Ethernet(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        usbEth = usbEth
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExtraUsb2Ethernet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("usbEth")
    // Under default writer settings a null list is left out entirely, so decoding that output
    // again gives null back.
    nullableListOfUsb2EthernetAdapter.toJson(writer, value_.usbEth)
    writer.endObject()
  }
}
