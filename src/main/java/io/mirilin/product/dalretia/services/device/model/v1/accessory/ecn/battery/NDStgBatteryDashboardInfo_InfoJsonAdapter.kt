/*
 * Maps the nested info block of a battery dashboard to and from JSON, where every field is
 * optional. fromJson reads up to nine keys into locals and uses mask0 to track whether "status"
 * appeared. It then picks how to build the result: the plain constructor when status was given, or
 * a reflected constructor that takes a bit mask telling the class which parameters to fill with
 * its own defaults. The JSON key "loading" is bound to the isSetting property in both directions.
 * The reflected constructor is looked up once and cached in constructorRef for later calls.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnControlStatus
import java.lang.reflect.Constructor

class NDStgBatteryDashboardInfo_InfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NDStgBatteryDashboardInfo.Info>() {
  /**
   * Order fixes the index each branch of fromJson matches; "loading" at index 6 is the JSON name
   * used for the isSetting property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "workingOperationStatus",
      "operationMode",
      "storedElectricity",
      "storedElectricityPercent",
      "storedElectricityAmpereHour",
      "instantChargingOrDischargingElectricity",
      "loading",
      "status",
      "generatedAt"
  )

  private val nullableWorkingOperationStatusAdapter: JsonAdapter<NDStgBatteryControls.WorkingOperationStatus?> =
      moshi.adapter<NDStgBatteryControls.WorkingOperationStatus?>(
      NDStgBatteryControls.WorkingOperationStatus::class.java, emptySet(),
      "workingOperationStatus")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "operationMode")

  /**
   * "isSetting" only labels the adapter for error messages; the key actually read and written is
   * "loading".
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
      Boolean::class.javaObjectType, emptySet(), "isSetting")

  private val nullableNDEcnControlStatusAdapter: JsonAdapter<NDEcnControlStatus?> =
      moshi.adapter<NDEcnControlStatus?>(NDEcnControlStatus::class.java, emptySet(), "status")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "generatedAt")

  /**
   * Volatile so a constructor found by one thread is seen by others; two threads may both look it
   * up before either stores it, which only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<NDStgBatteryDashboardInfo.Info>? = null

  override fun toString(): String = "GeneratedJsonAdapter(NDStgBatteryDashboardInfo.Info)"

  override fun fromJson(reader: JsonReader): NDStgBatteryDashboardInfo.Info {
    var workingOperationStatus: NDStgBatteryControls.WorkingOperationStatus? = null
    var operationMode: String? = null
    var storedElectricity: String? = null
    var storedElectricityPercent: String? = null
    var storedElectricityAmpereHour: String? = null
    var instantChargingOrDischargingElectricity: String? = null
    var loading: Boolean? = null
    var status: NDEcnControlStatus? = null
    var generatedAt: Long? = null
    // Starts with every bit set (-1 is 0xffffffff), marking parameters as "use default"; only bit
    // 7, the position of status among the nine fields, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> workingOperationStatus = nullableWorkingOperationStatusAdapter.fromJson(reader)
        1 -> operationMode = nullableStringAdapter.fromJson(reader)
        2 -> storedElectricity = nullableStringAdapter.fromJson(reader)
        3 -> storedElectricityPercent = nullableStringAdapter.fromJson(reader)
        4 -> storedElectricityAmpereHour = nullableStringAdapter.fromJson(reader)
        5 -> instantChargingOrDischargingElectricity = nullableStringAdapter.fromJson(reader)
        6 -> loading = nullableBooleanAdapter.fromJson(reader)
        7 -> {
          status = nullableNDEcnControlStatusAdapter.fromJson(reader)
          // Clears bit 7 (value 128), so -1 becomes 0xffffff7f, which is -129; this runs even when
          // status is a JSON null, so an explicit null replaces the class default.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> generatedAt = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when the status key was present; the other eight fields are then passed as read,
    // with null for any absent key.
    if (mask0 == 0xffffff7f.toInt()) {
      return NDStgBatteryDashboardInfo.Info(
          workingOperationStatus = workingOperationStatus,
          operationMode = operationMode,
          storedElectricity = storedElectricity,
          storedElectricityPercent = storedElectricityPercent,
          storedElectricityAmpereHour = storedElectricityAmpereHour,
          instantChargingOrDischargingElectricity = instantChargingOrDischargingElectricity,
          isSetting = loading,
          status = status,
          generatedAt = generatedAt
      )
    }
    // The parameter list is the nine field types, then the int mask and the marker type that the
    // default-argument constructor takes; these must match its declaration exactly or the lookup
    // fails.
    val localConstructor = this.constructorRef ?:
        NDStgBatteryDashboardInfo.Info::class.java.getDeclaredConstructor(
            NDStgBatteryControls.WorkingOperationStatus::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
            NDEcnControlStatus::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // The trailing null fills the marker slot; when bit 7 is still set, the class supplies its own
    // default for status instead of the null passed here.
    return localConstructor.newInstance(
        workingOperationStatus,
        operationMode,
        storedElectricity,
        storedElectricityPercent,
        storedElectricityAmpereHour,
        instantChargingOrDischargingElectricity,
        loading,
        status,
        generatedAt,
        mask0,
        null
    )
  }

  /**
   * Every key is written, including nulls, in the same order as options; whether null pairs
   * survive depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: NDStgBatteryDashboardInfo.Info?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("workingOperationStatus")
    nullableWorkingOperationStatusAdapter.toJson(writer, value_.workingOperationStatus)
    writer.name("operationMode")
    nullableStringAdapter.toJson(writer, value_.operationMode)
    writer.name("storedElectricity")
    nullableStringAdapter.toJson(writer, value_.storedElectricity)
    writer.name("storedElectricityPercent")
    nullableStringAdapter.toJson(writer, value_.storedElectricityPercent)
    writer.name("storedElectricityAmpereHour")
    nullableStringAdapter.toJson(writer, value_.storedElectricityAmpereHour)
    writer.name("instantChargingOrDischargingElectricity")
    nullableStringAdapter.toJson(writer, value_.instantChargingOrDischargingElectricity)
    writer.name("loading")
    nullableBooleanAdapter.toJson(writer, value_.isSetting)
    writer.name("status")
    nullableNDEcnControlStatusAdapter.toJson(writer, value_.status)
    writer.name("generatedAt")
    nullableLongAdapter.toJson(writer, value_.generatedAt)
    writer.endObject()
  }
}
