/*
 * Converts NDGatewayEthModeConfig to and from a JSON object whose single key, settings, holds an
 * Ethernet value. The nested value is delegated to the Ethernet adapter obtained from the Moshi
 * instance. Reading ignores unknown keys but requires settings to be present and non-null. Writing
 * rejects a null config unless this adapter is wrapped with nullSafe.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NDGatewayEthModeConfigJsonAdapter(moshi: Moshi) :
  JsonAdapter<NDGatewayEthModeConfig>() {
    private val options = JsonReader.Options.of("settings")

    private val ethernetAdapter: JsonAdapter<Ethernet> = moshi.adapter(Ethernet::class.java,
            setOf(), "settings")

    override fun toString(): String = "GeneratedJsonAdapter(NDGatewayEthModeConfig)"

    override fun fromJson(reader: JsonReader): NDGatewayEthModeConfig {
      reader.beginObject()

      var settings: Ethernet? = null

      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // An explicit JSON null for settings fails here with an unexpected-null error instead of
          // being stored.
          0 -> settings = ethernetAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("settings", "settings", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }

      reader.endObject()

      // Reached after the whole object has been read. If settings never appeared, a
      // missing-property error is thrown.
      return NDGatewayEthModeConfig(
        settings = settings ?: throw Util.missingProperty("settings", "settings", reader)
      )
    }

    override fun toJson(writer: JsonWriter, value_: NDGatewayEthModeConfig?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("settings")
      ethernetAdapter.toJson(writer, value_.settings)
      writer.endObject()
    }
  }
