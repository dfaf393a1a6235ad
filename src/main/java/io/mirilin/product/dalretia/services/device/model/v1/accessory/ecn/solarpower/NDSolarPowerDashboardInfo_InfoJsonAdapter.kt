/*
 * Converts the solar dashboard's Info payload to and from JSON. All four keys are optional and
 * nullable, so fromJson builds an Info from whatever subset is present, leaves the rest null and
 * skips any other key. The weather object is handed whole to the adapter Moshi resolves for
 * GatewayWeatherInfo, which defines its shape. toJson writes all four keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.solarpower

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayWeatherInfo

class NDSolarPowerDashboardInfo_InfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDSolarPowerDashboardInfo.Info>() {
  private val options: JsonReader.Options = JsonReader.Options.of("instanceElectricity", "generatedElectricityDiff", "weather", "generatedAt")

  /**
   * The two electricity figures share this adapter and stay as text, so a JSON number such as 3.2
   * comes back as the string "3.2".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "instanceElectricity")

  private val nullableGatewayWeatherInfoAdapter: JsonAdapter<GatewayWeatherInfo?> = moshi.adapter(GatewayWeatherInfo::class.java, emptySet(),
      "weather")

  /**
   * Asking for the boxed Long lets a JSON null for generatedAt come back as null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "generatedAt")

  override fun toString(): String = "GeneratedJsonAdapter(NDSolarPowerDashboardInfo.Info)"

  override fun fromJson(reader: JsonReader): NDSolarPowerDashboardInfo.Info {
    var instanceElectricity: String? = null
    var generatedElectricityDiff: String? = null
    var weather: GatewayWeatherInfo? = null
    var generatedAt: Long? = null
    reader.beginObject()
    // When a key repeats, the later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> instanceElectricity = nullableStringAdapter.fromJson(reader)
        1 -> generatedElectricityDiff = nullableStringAdapter.fromJson(reader)
        2 -> weather = nullableGatewayWeatherInfoAdapter.fromJson(reader)
        3 -> generatedAt = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NDSolarPowerDashboardInfo.Info(
        instanceElectricity = instanceElectricity,
        generatedElectricityDiff = generatedElectricityDiff,
        weather = weather,
        generatedAt = generatedAt
    )
  }

  override fun toJson(writer: JsonWriter, value_: NDSolarPowerDashboardInfo.Info?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("instanceElectricity")
    nullableStringAdapter.toJson(writer, value_.instanceElectricity)
    writer.name("generatedElectricityDiff")
    nullableStringAdapter.toJson(writer, value_.generatedElectricityDiff)
    // When weather is null, the writer's serializeNulls setting decides whether the key is kept
    // with a null value or dropped.
    writer.name("weather")
    nullableGatewayWeatherInfoAdapter.toJson(writer, value_.weather)
    writer.name("generatedAt")
    nullableLongAdapter.toJson(writer, value_.generatedAt)
    writer.endObject()
  }
}
