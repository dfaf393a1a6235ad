/*
 * Converts NDEVChargerDashboardInfo.Info to and from JSON with Moshi, with one adapter per
 * property type. Every key is optional, and fromJson tracks in mask0 whether status, the one
 * constructor parameter with a default, was seen. When it was, Info is built directly; otherwise a
 * reflected synthetic constructor is looked up once, cached in constructorRef, and called with the
 * mask so Kotlin applies the default. The isSetting property is read and written under the key
 * "loading".
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnControlStatus
import java.lang.reflect.Constructor

class NDEVChargerDashboardInfo_InfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDEVChargerDashboardInfo.Info>() {
  /**
   * Index order matters: selectName returns positions here, and "loading" at 7 feeds isSetting.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("operationMode", "vehicleStatus",
      "vehicleId", "vehicleStoredElectricity", "vehicleStoredElectricityPercent",
      "instantChargingOrDischargingElectricity", "instantChargingElectricity", "loading", "status",
      "generatedAt")

  private val nullableOperationModeAdapter: JsonAdapter<NDEVChargerControls.OperationMode?> =
      moshi.adapter(NDEVChargerControls.OperationMode::class.java, emptySet(), "operationMode")

  private val nullableVehicleStatusAdapter:
      JsonAdapter<NDEVChargerDashboardInfo.VehicleStatus?> =
      moshi.adapter(NDEVChargerDashboardInfo.VehicleStatus::class.java, emptySet(), "vehicleStatus")

  /**
   * Shared by all five string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "vehicleId")

  /**
   * The boxed Boolean type lets a JSON null come back as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSetting")

  private val nullableNDEcnControlStatusAdapter: JsonAdapter<NDEcnControlStatus?> =
      moshi.adapter(NDEcnControlStatus::class.java, emptySet(), "status")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "generatedAt")

  /**
   * Filled on first use; concurrent first calls may each look the constructor up, and either
   * result works the same.
   */
  @Volatile
  private var constructorRef: Constructor<NDEVChargerDashboardInfo.Info>? = null

  override fun toString(): String = "GeneratedJsonAdapter(NDEVChargerDashboardInfo.Info)"

  override fun fromJson(reader: JsonReader): NDEVChargerDashboardInfo.Info {
    var operationMode: NDEVChargerControls.OperationMode? = null
    var vehicleStatus: NDEVChargerDashboardInfo.VehicleStatus? = null
    var vehicleId: String? = null
    var vehicleStoredElectricity: String? = null
    var vehicleStoredElectricityPercent: String? = null
    var instantChargingOrDischargingElectricity: String? = null
    var instantChargingElectricity: String? = null
    var isSetting: Boolean? = null
    var status: NDEcnControlStatus? = null
    var generatedAt: Long? = null
    // Starts with all bits set; bit i set tells Kotlin's default constructor to use the default
    // for parameter i, and only bit 8 matters since status, at index 8, is the sole defaulted
    // parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Absent keys leave the local null, the same as an explicit JSON null.
        0 -> operationMode = nullableOperationModeAdapter.fromJson(reader)
        1 -> vehicleStatus = nullableVehicleStatusAdapter.fromJson(reader)
        2 -> vehicleId = nullableStringAdapter.fromJson(reader)
        3 -> vehicleStoredElectricity = nullableStringAdapter.fromJson(reader)
        4 -> vehicleStoredElectricityPercent = nullableStringAdapter.fromJson(reader)
        5 -> instantChargingOrDischargingElectricity = nullableStringAdapter.fromJson(reader)
        6 -> instantChargingElectricity = nullableStringAdapter.fromJson(reader)
        7 -> {
          isSetting = nullableBooleanAdapter.fromJson(reader)
        }
        8 -> {
          status = nullableNDEcnControlStatusAdapter.fromJson(reader)
          // Clears bit 8 (0x100): status was present, even if null, so its default is not wanted.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          generatedAt = nullableLongAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with status read, mask0 is -1 with bit 8 cleared, equal to 0xfffffeff, so the plain
    // constructor runs; without it mask0 stays -1 and the reflective path applies the null
    // default.
    if (mask0 == 0xfffffeff.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return NDEVChargerDashboardInfo.Info(
          operationMode = operationMode,
          vehicleStatus = vehicleStatus,
          vehicleId = vehicleId,
          vehicleStoredElectricity = vehicleStoredElectricity,
          vehicleStoredElectricityPercent = vehicleStoredElectricityPercent,
          instantChargingOrDischargingElectricity = instantChargingOrDischargingElectricity,
          instantChargingElectricity = instantChargingElectricity,
          isSetting = isSetting,
          status = status,
          generatedAt = generatedAt
      )
    }
    // The parameter list is the ten fields in declaration order, then the Int mask and the marker;
    // changing Info's constructor without updating it makes getDeclaredConstructor throw
    // NoSuchMethodException.
    val localConstructor: Constructor<NDEVChargerDashboardInfo.Info> = this.constructorRef ?:
        NDEVChargerDashboardInfo.Info::class.java.getDeclaredConstructor(NDEVChargerControls.OperationMode::class.java,
        NDEVChargerDashboardInfo.VehicleStatus::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
        NDEcnControlStatus::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // The trailing null fills the DefaultConstructorMarker slot.
    return localConstructor.newInstance(
        operationMode,
        vehicleStatus,
        vehicleId,
        vehicleStoredElectricity,
        vehicleStoredElectricityPercent,
        instantChargingOrDischargingElectricity,
        instantChargingElectricity,
        isSetting,
        status,
        generatedAt,
        mask0,
        null
    )
  }

  /**
   * Every key in options is named here in the same order, with isSetting under "loading" as on
   * read.
   */
  override fun toJson(writer: JsonWriter, value: NDEVChargerDashboardInfo.Info?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("operationMode")
    nullableOperationModeAdapter.toJson(writer, value.operationMode)
    writer.name("vehicleStatus")
    nullableVehicleStatusAdapter.toJson(writer, value.vehicleStatus)
    writer.name("vehicleId")
    nullableStringAdapter.toJson(writer, value.vehicleId)
    writer.name("vehicleStoredElectricity")
    nullableStringAdapter.toJson(writer, value.vehicleStoredElectricity)
    writer.name("vehicleStoredElectricityPercent")
    nullableStringAdapter.toJson(writer, value.vehicleStoredElectricityPercent)
    writer.name("instantChargingOrDischargingElectricity")
    nullableStringAdapter.toJson(writer, value.instantChargingOrDischargingElectricity)
    writer.name("instantChargingElectricity")
    nullableStringAdapter.toJson(writer, value.instantChargingElectricity)
    writer.name("loading")
    nullableBooleanAdapter.toJson(writer, value.isSetting)
    writer.name("status")
    nullableNDEcnControlStatusAdapter.toJson(writer, value.status)
    writer.name("generatedAt")
    nullableLongAdapter.toJson(writer, value.generatedAt)
    writer.endObject()
  }
}
