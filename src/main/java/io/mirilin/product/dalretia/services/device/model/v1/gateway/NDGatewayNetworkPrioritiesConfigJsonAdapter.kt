/*
 * Converts NDGatewayNetworkPrioritiesConfig to and from a JSON object holding one required
 * networkPriorities list, whose elements are handled by a Moshi List of NetworkInterface adapter.
 * Reading rejects a missing or null list; writing emits that single key.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway.NetworkInterface

class NDGatewayNetworkPrioritiesConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<NDGatewayNetworkPrioritiesConfig>() {
    private val options = JsonReader.Options.of(
        "networkPriorities",
    )
    private val listOfNetworkInterfaceAdapter: JsonAdapter<List<NetworkInterface>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, NetworkInterface::class.java),
            emptySet(),
            "networkPriorities",
        )

    /**
     * The capacity of 54 is exactly the length of the literal below.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(NDGatewayNetworkPrioritiesConfig)")
    }

    override fun fromJson(reader: JsonReader): NDGatewayNetworkPrioritiesConfig {
        reader.beginObject()
        var networkPriorities: List<NetworkInterface>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their whole values, nested ones included, are discarded.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null throws at once. There is no default, so no mask or defaults
                    // constructor is needed; an absent key is caught after the loop. A repeated
                    // key keeps the last value.
                    networkPriorities = listOfNetworkInterfaceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "networkPriorities",
                        "networkPriorities",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        if (networkPriorities == null) {
            throw Util.missingProperty("networkPriorities", "networkPriorities", reader)
        }
        return NDGatewayNetworkPrioritiesConfig(
            networkPriorities,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: NDGatewayNetworkPrioritiesConfig?,
    ) {
        // A null value_ is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("networkPriorities")
        listOfNetworkInterfaceAdapter.toJson(writer, value_.networkPriorities)
        writer.endObject()
    }
}
