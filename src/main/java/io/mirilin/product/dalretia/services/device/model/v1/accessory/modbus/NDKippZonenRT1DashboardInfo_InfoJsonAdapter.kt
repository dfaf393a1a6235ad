/*
 * Reads and writes NDKippZonenRT1DashboardInfo.Info as a flat JSON object of four optional fields,
 * using Moshi's adapters for String, Boolean and Long. fromJson copies each known key into a local
 * variable and skips any other key. It then builds Info from whatever it found, so a missing key
 * leaves that field null and no key is required. toJson writes the same four keys in a fixed
 * order. The JSON key "loading" maps to the isSetting property in both directions, so an Info that
 * is read and then written keeps its key.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NDKippZonenRT1DashboardInfo_InfoJsonAdapter(moshi: Moshi) : JsonAdapter<NDKippZonenRT1DashboardInfo.Info>() {
    /**
     * The order of these names sets the numbers in the when of fromJson: 0 irradiance, 1
     * temperature, 2 loading, 3 generatedAt. Reordering them sends each key to the wrong branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("irradiance", "temperature", "loading", "generatedAt")
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "irradiance")
    private val nullableBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSetting")
    private val nullableLongAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "generatedAt")

    /**
     * Capacity 54 is the exact length of the result: 21 characters of prefix, 32 of the type name
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("NDKippZonenRT1DashboardInfo.Info").append(')')
    }

    override fun fromJson(reader: JsonReader): NDKippZonenRT1DashboardInfo.Info {
      var irradiance: String? = null
      var temperature: String? = null
      var loading: Boolean? = null
      var generatedAt: Long? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> irradiance = nullableStringAdapter.fromJson(reader)
          1 -> temperature = nullableStringAdapter.fromJson(reader)
          2 -> loading = nullableBooleanAdapter.fromJson(reader)
          3 -> generatedAt = nullableLongAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return NDKippZonenRT1DashboardInfo.Info(
          irradiance = irradiance,
          temperature = temperature,
          isSetting = loading,
          generatedAt = generatedAt,
      )
    }

    override fun toJson(writer: JsonWriter, value_: NDKippZonenRT1DashboardInfo.Info?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("irradiance")
      nullableStringAdapter.toJson(writer, value_.irradiance)
      writer.name("temperature")
      nullableStringAdapter.toJson(writer, value_.temperature)
      writer.name("loading")
      nullableBooleanAdapter.toJson(writer, value_.isSetting)
      writer.name("generatedAt")
      nullableLongAdapter.toJson(writer, value_.generatedAt)
      writer.endObject()
    }
  }
