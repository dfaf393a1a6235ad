/*
 * Converts Usb2EthernetWrapper to and from a JSON object with the single key usbEth, whose value
 * is an array of USB port entries. The array is delegated to the adapter Moshi supplies for
 * List<Usb2Ethernet>, which applies the entry-level rules to each element.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Usb2EthernetWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<Usb2EthernetWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options .of("usbEth")

    private val listOfUsb2EthernetAdapter: JsonAdapter<List<Usb2Ethernet>> = moshi
        .adapter(
            Types.newParameterizedType(List::class.java, Usb2Ethernet::class.java),
            emptySet(),
            "usbEth"
        )

    override fun fromJson(reader: JsonReader): Usb2EthernetWrapper {
        var list: List<Usb2Ethernet>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for usbEth throws at once, whereas [] is accepted and yields an
                // empty list.
                0 -> list = listOfUsb2EthernetAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("usbEth", "usbEth", reader)
                -1 -> {
                    // Other keys are dropped along with their full values, nested content
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Input lacking usbEth, such as {}, fails here through missingProperty after the object is
        // closed.
        return Usb2EthernetWrapper(
            usbEth = list ?: throw Util.missingProperty("usbEth", "usbEth", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Usb2EthernetWrapper?) {
        // Null values are refused; use nullSafe() when null must be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("usbEth")
        listOfUsb2EthernetAdapter.toJson(writer, value.usbEth)
        writer.endObject()

    }

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(Usb2EthernetWrapper)") }

}
