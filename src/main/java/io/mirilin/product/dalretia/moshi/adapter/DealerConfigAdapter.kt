/*
 * Moshi adapter that maps a DealerConfig to and from a JSON object whose only recognized key is
 * dealerId.
 */
package io.mirilin.product.dalretia.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import io.mirilin.product.dalretia.services.device.model.v1.gateway.dealer.DealerConfig

internal class DealerConfigAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): DealerConfig {
        var dealerId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys other than dealerId are skipped, and if dealerId never appears the result is
            // DealerConfig(null).
            when (reader.nextName()) {
                "dealerId" -> {
                    // Peeking first lets a JSON null come through as null instead of being read by
                    // nextString.
                    dealerId = when (reader.peek()) {
                        JsonReader.Token.NULL -> reader.nextNull()
                        else -> reader.nextString()
                    }
                }

                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return DealerConfig(dealerId)
    }

    @ToJson
    fun toJson(writer: JsonWriter, dealerConfig: DealerConfig?) {
        writer.beginObject()
        writer.name("dealerId")
        // A null config is handled the same way as a null dealerId: the dealerId name is followed
        // by nullValue instead of a string.
        dealerConfig?.dealerId?.let { writer.value(it) } ?: writer.nullValue()
        writer.endObject()
    }
}
