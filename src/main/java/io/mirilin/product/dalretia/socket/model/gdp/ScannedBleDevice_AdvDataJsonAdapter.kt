/*
 * Maps ScannedBleDevice.AdvData to and from a JSON object with four optional string keys. fromJson
 * reads every matched value through one shared string adapter and treats a JSON null and a missing
 * key alike, leaving that property null. toJson writes all four keys in a fixed order.
 */
package io.mirilin.product.dalretia.socket.model.gdp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for JSON and object mapping for [ScannedBleDevice.AdvData].
 */
internal class ScannedBleDevice_AdvDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ScannedBleDevice.AdvData>() {
      /**
       * The indices 0 to 3 that selectName returns follow this order and pick the branch in
       * fromJson.
       */
      private val options: JsonReader.Options = JsonReader.Options.of("manufactor_name",
      "complete_name", "short_name", "raw_data")

      private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "manufactureName")

      /**
       * The capacity 46 equals the result length: 21 prefix characters, 24 for the nested class
       * name and 1 for the parenthesis.
       */
      public override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("ScannedBleDevice.AdvData").append(')')
          }

      public override fun fromJson(reader: JsonReader): ScannedBleDevice.AdvData {
            var manufactureName: String? = null
            var completeName: String? = null
            var shortName: String? = null
            var rawData: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                  when (reader.selectName(options)) {
                        // There is no null check here, unlike the required fields in the other
                        // adapters, so null values pass straight into the object.
                        0 -> manufactureName = stringAdapter.fromJson(reader)
                        1 -> completeName = stringAdapter.fromJson(reader)
                        2 -> shortName = stringAdapter.fromJson(reader)
                        3 -> rawData = stringAdapter.fromJson(reader)
                        -1 -> {
                            // Unknown name, skip it.
                            reader.skipName()
                            // Unknown keys are dropped together with their whole value, so extra
                            // advertisement fields do not stop parsing.
                            reader.skipValue()
                        }
                      }
                }
            reader.endObject()
            return ScannedBleDevice.AdvData(
                manufactureName = manufactureName,
                completeName = completeName,
                shortName = shortName,
                rawData = rawData
              )
          }

      public override fun toJson(writer: JsonWriter, value_: ScannedBleDevice.AdvData?) {
            if (value_ == null) {
                  throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                }
            writer.beginObject()
            writer.name("manufactor_name")
            // Null properties reach stringAdapter unchanged, so its null handling decides what is
            // written for them.
            stringAdapter.toJson(writer, value_.manufactureName)
            writer.name("complete_name")
            stringAdapter.toJson(writer, value_.completeName)
            writer.name("short_name")
            stringAdapter.toJson(writer, value_.shortName)
            writer.name("raw_data")
            stringAdapter.toJson(writer, value_.rawData)
            writer.endObject()
          }
    }
