/*
 * Converts NetworkInterfaceListWrapper to and from JSON under the single key networkPriorities,
 * and leaves list elements to the NDGateway.NetworkInterface adapter from Moshi. The property has
 * no default, so no mask or reflective constructor is needed. Once the key has been read, the
 * constructor is called directly, and a missing or null list is a JsonDataException.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class NetworkInterfaceListWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkInterfaceListWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("networkPriorities")

    private val listOfNetworkInterfaceAdapter: JsonAdapter<List<NDGateway.NetworkInterface>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, NDGateway.NetworkInterface::class.java),
            emptySet(),
            "networkPriorities"
        )

    override fun toString(): String = "GeneratedJsonAdapter(" +
            "NetworkInterfaceListWrapper)"

    override fun fromJson(reader: JsonReader): NetworkInterfaceListWrapper {
        var networkPriorities: List<NDGateway.NetworkInterface>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails immediately, and a duplicate key replaces the list
                    // read earlier.
                    networkPriorities = listOfNetworkInterfaceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("networkPriorities", "networkPriorities", reader)
                }
            }
        }
        reader.endObject()

        // The value is still null only when the key never appeared, which raises a
        // missing-property error instead of building the object.
        return NetworkInterfaceListWrapper(
            networkPriorities = networkPriorities
                ?: throw Util.missingProperty("networkPriorities", "networkPriorities", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NetworkInterfaceListWrapper?) {
        // A null root value is rejected; nullSafe() would be needed to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("networkPriorities")
        listOfNetworkInterfaceAdapter.toJson(writer, value.networkPriorities)
        writer.endObject()
    }
}
