/*
 * Moshi adapter for a scan request message with the keys type, session_id, lang, app_id and data.
 * Reading fills one variable per key and delegates type, app_id and data to their own adapters. It
 * returns a GDPScanRequest only when every key was read as non-null. Writing emits all five keys
 * from the request's own fields, in a fixed order.
 */
package io.mirilin.product.dalretia.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp.GDPScanRequest
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp.ScanData

internal class GDPRequestAdapter {
    /**
     * The order here fixes both the indices matched in fromJson and the order in which toJson
     * writes the keys.
     */
    val requestNames = JsonReader.Options.of(
        "type",
        "session_id",
        "lang",
        "app_id",
        "data"
    )

    @FromJson
    fun fromJson(
        reader: JsonReader,
        typeAdapter: JsonAdapter<NDWebSocketProtocol>,
        appAdapter: JsonAdapter<GatewayApp>,
        scanDataAdapter: JsonAdapter<ScanData>
    ): GDPScanRequest? {
        var type: NDWebSocketProtocol? = null
        var sessionID: String? = null
        var lang: String? = null
        var appId: GatewayApp? = null
        var data: ScanData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position in requestNames, so 0 is type and 4 is data; any
            // unmatched key goes to skipNameAndValue.
            when (reader.selectName(requestNames)) {
                0 -> type = typeAdapter.fromJson(reader)
                1 -> sessionID = reader.nextString()
                2 -> lang = reader.nextString()
                3 -> appId = appAdapter.fromJson(reader)
                4 -> data = scanDataAdapter.fromJson(reader)
                else -> reader.skipNameAndValue()
            }
        }
        reader.endObject()
        // All five values must be non-null, and the request is then built from the session id,
        // data and lang; a message without lang, for example, gives null.
        return if (type != null && sessionID != null && lang != null && appId != null && data != null) {
            GDPScanRequest(sessionID, data, lang)
        } else {
            null
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, request: GDPScanRequest, scanDataAdapter: JsonAdapter<ScanData>) {
        writer.beginObject()
        // Looping over requestNames gives the output order type, session_id, lang, app_id, data,
        // whatever the order of the when branches.
        requestNames.strings().forEach { name ->
            writer.name(name).let {
                when (name) {
                    "app_id" -> writer.value(request.appId.applicationId)
                    "data" -> scanDataAdapter.toJson(writer, request.data)
                    "lang" -> writer.value(request.lang)
                    "type" -> writer.value(request.type.type)
                    "session_id" -> writer.value(request.sessionId)
                }
            }
        }
        writer.endObject()
    }
}
