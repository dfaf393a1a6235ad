/*
 * Converts the dashboard Info model to and from a JSON object with Moshi, with one key per field
 * and every key optional. fromJson walks the object key by key, matches each name against the
 * options table and passes each value to a nullable adapter that is fetched once from the Moshi
 * instance when this adapter is built. toJson writes all nine keys back in a fixed order through
 * the same adapters. The JSON key "loading" maps to the Info field setting in both directions, so
 * the Kotlin name and the JSON name differ for that one value.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepControls.AirFlowRate
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepControls.OperationMode
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepControls.OperationStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.NDBeepDashboardInfo.Info

class NDBeepDashboardInfo_InfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Info>() {
  /**
   * Positions in this list are the indexes that selectName returns in fromJson, so reordering it
   * means renumbering every branch there; position 7 is "loading".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("operationStatus", 
      "operationMode", "temperatureSetting", "airFlow", "battery", "temperature", "humidity",
      "loading", "generatedAt")

  private val nullableOperationStatusAdapter: JsonAdapter<OperationStatus?> =
      moshi.adapter(OperationStatus::class.java, emptySet(), "operationStatus")

  private val nullableOperationModeAdapter: JsonAdapter<OperationMode?> =
      moshi.adapter(OperationMode::class.java, emptySet(), "operationMode")

  /**
   * One String adapter serves temperatureSetting, battery, temperature and humidity; the name
   * passed here only labels it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "temperatureSetting")

  private val nullableAirFlowRateAdapter: JsonAdapter<AirFlowRate?> =
      moshi.adapter(AirFlowRate::class.java, emptySet(), "airFlow")

  /**
   * This adapter reads and writes the "loading" key; "isSetting" is only the label given to Moshi.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isSetting")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "generatedAt")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("NDBeepDashboardInfo.Info").append(')') }

  /**
   * Every field starts as null and stays null if its key is absent, so an empty object {} yields
   * an Info with all nine fields null; no key is required or checked. If a key appears twice, the
   * later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): Info {
    var operationStatus: OperationStatus? = null
    var operationMode: OperationMode? = null
    var temperatureSetting: String? = null
    var airFlow: AirFlowRate? = null
    var battery: String? = null
    var temperature: String? = null
    var humidity: String? = null
    var isSetting: Boolean? = null
    var generatedAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> operationStatus = nullableOperationStatusAdapter.fromJson(reader)
        1 -> operationMode = nullableOperationModeAdapter.fromJson(reader)
        2 -> temperatureSetting = nullableStringAdapter.fromJson(reader)
        3 -> airFlow = nullableAirFlowRateAdapter.fromJson(reader)
        4 -> battery = nullableStringAdapter.fromJson(reader)
        5 -> temperature = nullableStringAdapter.fromJson(reader)
        6 -> humidity = nullableStringAdapter.fromJson(reader)
        // The value of key "loading" lands here and is passed to Info as setting.
        7 -> isSetting = nullableBooleanAdapter.fromJson(reader)
        8 -> generatedAt = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader at the next name, so unknown keys of any
          // shape, nested objects included, are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Info(
        operationStatus = operationStatus,
        operationMode = operationMode,
        temperatureSetting = temperatureSetting,
        airFlow = airFlow,
        battery = battery,
        temperature = temperature,
        humidity = humidity,
        setting = isSetting,
        generatedAt = generatedAt
    )
  }

  /**
   * fromJson never returns null, but writing rejects a null Info outright. Every key is written
   * even when its field is null, and the writer's own null handling decides whether a null value
   * appears in the output.
   */
  override fun toJson(writer: JsonWriter, value: Info?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("operationStatus")
    nullableOperationStatusAdapter.toJson(writer, value.operationStatus)
    writer.name("operationMode")
    nullableOperationModeAdapter.toJson(writer, value.operationMode)
    writer.name("temperatureSetting")
    nullableStringAdapter.toJson(writer, value.temperatureSetting)
    writer.name("airFlow")
    nullableAirFlowRateAdapter.toJson(writer, value.airFlow)
    writer.name("battery")
    nullableStringAdapter.toJson(writer, value.battery)
    writer.name("temperature")
    nullableStringAdapter.toJson(writer, value.temperature)
    writer.name("humidity")
    nullableStringAdapter.toJson(writer, value.humidity)
    // The field is written as "loading", so a round trip through fromJson restores setting.
    writer.name("loading")
    nullableBooleanAdapter.toJson(writer, value.setting)
    writer.name("generatedAt")
    nullableLongAdapter.toJson(writer, value.generatedAt)
    writer.endObject()
  }
}
