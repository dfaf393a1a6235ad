/*
 * Reads and writes GatewayRssi as a JSON object with three required keys. fromJson scans the keys
 * in any order into nullable locals and fails at once with unexpectedNull when a key carries JSON
 * null. After the object closes, it fails with missingProperty for any key that never appeared,
 * and only then calls the constructor. toJson writes the three keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GatewayRssiJsonAdapter(moshi: Moshi) : JsonAdapter<GatewayRssi>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid", "activeNetwork",
        "rssi"
    )
    /**
     * This adapter is shared by uuid and rssi, which are both non-null Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val activeNetworkAdapter: JsonAdapter<NDGateway.ActiveNetwork> =
        moshi.adapter(NDGateway.ActiveNetwork::class.java, emptySet(), "activeNetwork")
    override fun fromJson(reader: JsonReader): GatewayRssi {
        // The locals are null until their key is read, so null here means the key was absent.
        var uuid: String? = null
        var activeNetwork: NDGateway.ActiveNetwork? = null
        var rssi: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is rejected immediately, with the reader's current
                    // path included in the exception.
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uuid",
                        "uuid",
                        reader
                    )
                }

                1 -> {
                    activeNetwork = activeNetworkAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "activeNetwork",
                        "activeNetwork",
                        reader
                    )
                }

                2 -> {
                    rssi = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rssi",
                        "rssi",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several keys are missing, the uuid error is
        // raised first.
        return GatewayRssi(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            activeNetwork = activeNetwork ?: throw Util.missingProperty(
                "activeNetwork",
                "activeNetwork",
                reader
            ),
            rssi = rssi ?: throw Util.missingProperty("rssi", "rssi", reader)
        )
    }

    /**
     * Nulls are rejected, so nullable use requires nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GatewayRssi?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("activeNetwork")
        activeNetworkAdapter.toJson(writer, value_.activeNetwork)
        writer.name("rssi")
        stringAdapter.toJson(writer, value_.rssi)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("GatewayRssi").append(')')
    }

}
