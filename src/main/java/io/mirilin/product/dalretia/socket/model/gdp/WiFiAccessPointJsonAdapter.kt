/*
 * Maps a WiFiAccessPoint to and from a JSON object with the required keys ssid, rssi and
 * wifi_security. fromJson matches keys against options, reads both string properties through one
 * shared adapter and rssi through an Int adapter, and builds the object once the whole object has
 * been read. toJson writes the keys back in the same order.
 */
package io.mirilin.product.dalretia.socket.model.gdp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for JSON and object mapping for [WiFiAccessPoint].
 */
internal class WiFiAccessPointJsonAdapter(moshi: Moshi) : JsonAdapter<WiFiAccessPoint>() {
      /**
       * selectName returns the position in this list, so index 2 stands for wifi_security.
       */
      private val options: JsonReader.Options = JsonReader.Options.of("ssid", "rssi",
      "wifi_security")

      private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "ssid")

      private val rssiAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "rssi")

      /**
       * The capacity 37 is the exact result length: 21 prefix characters, 15 for the class name
       * and 1 for the parenthesis.
       */
      public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("WiFiAccessPoint").append(')')
          }

      public override fun fromJson(reader: JsonReader): WiFiAccessPoint {
            var ssid: String? = null
            var rssi: Int? = null
            var wifiSecurity: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                  when (reader.selectName(options)) {
                        // A JSON null for any of the three keys throws at once, naming both the
                        // property and its JSON key.
                        0 -> ssid = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("ssid", "ssid", reader)
                        1 -> rssi = rssiAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("rssi", "rssi", reader)
                        2 -> wifiSecurity = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("wifiSecurity", "wifi_security", reader)
                        -1 -> {
                            // Unknown name, skip it.
                            reader.skipName()
                            reader.skipValue()
                        }
                      }
                }
            reader.endObject()
            // Missing keys are caught here, after endObject; for an object with only ssid and
            // rssi, the wifiSecurity check throws.
            return WiFiAccessPoint(
                ssid = ssid ?: throw Util.missingProperty("ssid", "ssid", reader),
                rssi = rssi ?: throw Util.missingProperty("rssi", "rssi", reader),
                wifiSecurity = wifiSecurity ?: throw Util.missingProperty("wifiSecurity",
                    "wifi_security", reader)
              )
          }

      /**
       * A null root value throws, so callers that may pass null need the nullSafe wrapper named in
       * the message.
       */
      public override fun toJson(writer: JsonWriter, value_: WiFiAccessPoint?) {
            if (value_ == null) {
                  throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                }
            writer.beginObject()
            writer.name("ssid")
            stringAdapter.toJson(writer, value_.ssid)
            writer.name("rssi")
            rssiAdapter.toJson(writer, value_.rssi)
            writer.name("wifi_security")
            stringAdapter.toJson(writer, value_.wifiSecurity)
            writer.endObject()
          }
    }
