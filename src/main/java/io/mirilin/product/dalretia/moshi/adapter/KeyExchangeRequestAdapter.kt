/*
 * Converts key-exchange request messages between JSON and KeyExchangeRequest for Moshi. fromJson
 * reads an object whose four keys may come in any order and passes the type, app and data values
 * to the adapters Moshi supplies. It returns null unless every key was found. toJson writes the
 * same four keys in the order they are listed in jsonNames.
 */
package io.mirilin.product.dalretia.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.kep.KeyExchangeRequest
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.kep.KeyExchangeRequestData

class KeyExchangeRequestAdapter {

    /**
     * selectName returns a name's position in this list, so cases 0 to 3 in fromJson must be
     * renumbered if the list is reordered or extended.
     */
    val jsonNames = JsonReader.Options.of("type", "session_id", "app_id", "data")

    @FromJson
    fun fromJson(
        reader: JsonReader,
        typeAdapter: JsonAdapter<NDWebSocketProtocol>,
        appAdapter: JsonAdapter<GatewayApp>,
        keyExchangeDataAdapter: JsonAdapter<KeyExchangeRequestData>
    ): KeyExchangeRequest? {
        var type: NDWebSocketProtocol? = null
        var sessionId: String? = null
        var appId: GatewayApp? = null
        var data: KeyExchangeRequestData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Names not in jsonNames go to skipNameAndValue, so extra keys do not stop the read.
            when (reader.selectName(jsonNames)) {
                0 -> type = typeAdapter.fromJson(reader)
                1 -> sessionId = reader.nextString()
                2 -> appId = appAdapter.fromJson(reader)
                3 -> data = keyExchangeDataAdapter.fromJson(reader)
                else -> reader.skipNameAndValue()
            }
        }
        reader.endObject()

        // A missing key, or a value an adapter returned as null, gives null instead of throwing.
        // The object is still fully consumed, because endObject has already run.
        return if (
            type != null &&
            sessionId != null &&
            appId != null &&
            data != null
        ) {
            KeyExchangeRequest(
                sessionId = sessionId,
                data = data
            )
        } else {
            null
        }
    }

    @ToJson
    fun toJson(
        writer: JsonWriter,
        request: KeyExchangeRequest,
        keyExchangeDataAdapter: JsonAdapter<KeyExchangeRequestData>
    ) {
        with(writer) {
            beginObject()
            // jsonNames doubles as the output key list, so the written order is type, session_id,
            // app_id, data. A name added here without a matching when branch would be written with
            // no value.
            jsonNames.strings().forEach {
                name(it)
                when (it) {
                    "type" -> value(request.type.type)
                    "session_id" -> value(request.sessionId)
                    "app_id" -> value(request.appId.applicationId)
                    "data" -> keyExchangeDataAdapter.toJson(this, request.data)
                }
            }
            endObject()
        }
    }
}
