/*
 * Maps a ScannedBleDevice to and from a JSON object with the keys mac_address, rssi and adv.
 * fromJson matches each key against options, hands the value to one of three adapters obtained
 * from Moshi, and builds the device only once the whole object is consumed. toJson writes the same
 * keys back in that order.
 */
package io.mirilin.product.dalretia.socket.model.gdp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for JSON and object mapping for [ScannedBleDevice].
 */
internal class ScannedBleDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<ScannedBleDevice>() {
      /**
       * Each name's position here is the index selectName returns, so the 0, 1 and 2 branches in
       * fromJson rely on this order.
       */
      private val options: JsonReader.Options = JsonReader.Options.of("mac_address", "rssi",
      "adv")

      private val macAddressAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "macAddress")

      private val rssiAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "rssi")

      private val advAdapter: JsonAdapter<ScannedBleDevice.AdvData> =
      moshi.adapter(ScannedBleDevice.AdvData::class.java, emptySet(), "adv")

      /**
       * The capacity 38 is the exact result length: 21 prefix characters, 16 for the class name
       * and 1 for the closing parenthesis.
       */
      public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("ScannedBleDevice").append(')')
          }

      public override fun fromJson(reader: JsonReader): ScannedBleDevice {
            var macAddress: String? = null
            var rssi: Int? = null
            var adv: ScannedBleDevice.AdvData? = null
            reader.beginObject()
            while (reader.hasNext()) {
                  when (reader.selectName(options)) {
                        // An explicit JSON null throws at once, while a repeated key simply
                        // overwrites the earlier value.
                        0 -> macAddress = macAddressAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("macAddress", "mac_address", reader)
                        1 -> rssi = rssiAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("rssi", "rssi", reader)
                        2 -> adv = advAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("adv", "adv", reader)
                        -1 -> {
                            // Unknown name, skip it.
                            reader.skipName()
                            reader.skipValue()
                        }
                      }
                }
            reader.endObject()
            // A key that never appeared leaves its local as null and fails here, after endObject,
            // so every property is required.
            return ScannedBleDevice(
                macAddress = macAddress ?: throw Util.missingProperty("macAddress", "mac_address",
                    reader),
                rssi = rssi ?: throw Util.missingProperty("rssi", "rssi", reader),
                adv = adv ?: throw Util.missingProperty("adv", "adv", reader)
              )
          }

      /**
       * A null root value throws rather than being written as JSON null.
       */
      public override fun toJson(writer: JsonWriter, value_: ScannedBleDevice?) {
            if (value_ == null) {
                  throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                }
            writer.beginObject()
            writer.name("mac_address")
            macAddressAdapter.toJson(writer, value_.macAddress)
            writer.name("rssi")
            rssiAdapter.toJson(writer, value_.rssi)
            writer.name("adv")
            advAdapter.toJson(writer, value_.adv)
            writer.endObject()
          }
    }
