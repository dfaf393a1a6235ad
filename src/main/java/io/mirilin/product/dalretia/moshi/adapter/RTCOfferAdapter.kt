/*
 * Converts RTCOffer messages to and from JSON in the same way, with Moshi supplying the type, app
 * and offer-data adapters as extra parameters. offerFieldOptions is shared by both directions: its
 * positions drive the read branches, and its order is the write order. Unknown keys are skipped.
 * When any of the four expected keys is absent, fromJson yields null, and only session_id and data
 * are handed to RTCOffer.
 */
package io.mirilin.product.dalretia.moshi.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCOffer
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCOfferData

class RTCOfferAdapter {

    /**
     * Branches 0 to 3 in fromJson depend on this exact key order.
     */
    @JvmField
    val offerFieldOptions: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "app_id",
            "session_id",
            "data"
        )

    @FromJson
    fun fromJson(
        reader: JsonReader,
        typeAdapter: JsonAdapter<NDWebSocketProtocol>,
        appAdapter: JsonAdapter<GatewayApp>,
        offerDataAdapter: JsonAdapter<RTCOfferData>
    ): RTCOffer? {
        reader.beginObject()
        var type: NDWebSocketProtocol? = null
        var appId: GatewayApp? = null
        var sessionId: String? = null
        var data: RTCOfferData? = null

        while (reader.hasNext()) {
            // A key outside the options returns -1 and is discarded along with its value.
            when (reader.selectName(offerFieldOptions)) {
                0 -> type = typeAdapter.fromJson(reader)
                1 -> appId = appAdapter.fromJson(reader)
                2 -> sessionId = reader.nextString()
                3 -> data = offerDataAdapter.fromJson(reader)
                else -> reader.skipNameAndValue()
            }
        }
        reader.endObject()

        // type and appId only gate acceptance here; a missing one turns the whole offer into null.
        if (type == null || sessionId == null || appId == null || data == null) return null
        return RTCOffer(sessionId, data)
    }

    @ToJson
    fun toJson(
        writer: JsonWriter,
        request: RTCOffer,
        offerDataAdapter: JsonAdapter<RTCOfferData>
    ) {
        writer.beginObject()
        // Iterating the option strings keeps serialized keys identical to the ones fromJson
        // accepts.
        offerFieldOptions.strings().forEach { key ->
            writer.name(key)
            when (key) {
                "type" -> writer.value(request.type.type)
                "app_id" -> writer.value(request.appId.applicationId)
                "session_id" -> writer.value(request.sessionId)
                "data" -> offerDataAdapter.toJson(writer, request.data)
            }
        }
        writer.endObject()
    }

}
