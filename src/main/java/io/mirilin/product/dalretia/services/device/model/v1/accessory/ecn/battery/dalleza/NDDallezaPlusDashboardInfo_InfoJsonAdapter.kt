/*
 * Converts NDDallezaPlusDashboardInfo.Info to and from JSON, reading each of the eight keys
 * through a nullable adapter, so any of them may be absent or null. The Kotlin property isSetting
 * travels under the JSON key "loading" in both directions. fromJson tracks in mask0 which
 * defaulted parameters were present. If all were, it calls the ordinary constructor; otherwise it
 * calls the constructor Kotlin adds for default arguments, which is found by reflection once and
 * cached in constructorRef.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.NDEcnControlStatus
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls

import java.lang.reflect.Constructor

/**
 * Reads and writes NDDallezaPlusDashboardInfo.Info. The JSON key "loading" maps to isSetting.
 */
class NDDallezaPlusDashboardInfo_InfoJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<NDDallezaPlusDashboardInfo.Info>() {

	/**
	 * Names in this order give the case numbers 0 to 7 used in fromJson; "loading" at index 5 is
	 * the key for isSetting.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("gridConnectedOperationMode",
			"storedElectricity", "storedElectricityPercent",
			"instantChargingOrDischargingElectricity", "workingOperationStatus", "loading", "status",
			"generatedAt")

	private val nullableUserOperationModeAdapter: JsonAdapter<NDDallezaPlusControls.UserOperationMode?> =
			moshi.adapter(NDDallezaPlusControls.UserOperationMode::class.java, emptySet(),
			"gridConnectedOperationMode")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "storedElectricity")

	private val nullableWorkingOperationStatusAdapter: JsonAdapter<NDStgBatteryControls.WorkingOperationStatus?> =
			moshi.adapter(NDStgBatteryControls.WorkingOperationStatus::class.java, emptySet(),
			"workingOperationStatus")

	private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
			moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSetting")

	private val nullableNDEcnControlStatusAdapter: JsonAdapter<NDEcnControlStatus?> =
			moshi.adapter(NDEcnControlStatus::class.java, emptySet(), "status")

	private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
			emptySet(), "generatedAt")

	/**
	 * Volatile, so a constructor looked up on one thread is seen by the others. Two threads racing
	 * may both look it up, which only repeats the same lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<NDDallezaPlusDashboardInfo.Info>? = null

	override fun toString(): String = buildString(54) {
		append("GeneratedJsonAdapter(").append("NDDallezaPlusDashboardInfo.Info").append(')')
	}

	/**
	 * mask0 starts as -1 with every bit set, and bit i stands for constructor parameter i. Only
	 * status, parameter 6, has a default, so only bit 6 (0x40) is ever cleared.
	 */
	override fun fromJson(reader: JsonReader): NDDallezaPlusDashboardInfo.Info {
		// Each cleared bit marks a parameter with a default value that was present in the JSON.
		var mask0 = -1
		var gridConnectedOperationMode: NDDallezaPlusControls.UserOperationMode? = null
		var storedElectricity: String? = null
		var storedElectricityPercent: String? = null
		var instantChargingOrDischargingElectricity: String? = null
		var workingOperationStatus: NDStgBatteryControls.WorkingOperationStatus? = null
		var isSetting: Boolean? = null
		var status: NDEcnControlStatus? = null
		var generatedAt: Long? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> gridConnectedOperationMode = nullableUserOperationModeAdapter.fromJson(reader)

				1 -> storedElectricity = nullableStringAdapter.fromJson(reader)

				2 -> storedElectricityPercent = nullableStringAdapter.fromJson(reader)

				3 -> instantChargingOrDischargingElectricity =
						nullableStringAdapter.fromJson(reader)

				4 -> workingOperationStatus = nullableWorkingOperationStatusAdapter.fromJson(reader)

				// A missing or null "loading" leaves isSetting null, and Info.isSetting() later
				// reads that as false.
				5 -> isSetting = nullableBooleanAdapter.fromJson(reader)

				6 -> {
					status = nullableNDEcnControlStatusAdapter.fromJson(reader)
					// 0xffffffbf is -1 with bit 6 cleared, so after status is read the mask equals
					// -65.
					mask0 = mask0 and 0xffffffbf.toInt()
				}

				7 -> generatedAt = nullableLongAdapter.fromJson(reader)

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// Unknown keys are dropped together with their nested values, so extra fields
					// never fail the read.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// For example, a payload with a status key leaves mask0 at 0xffffffbf and takes this
		// branch. A payload without status keeps mask0 at -1 and goes to the reflective branch
		// below.
		if (mask0 == 0xffffffbf.toInt()) {
			// Every parameter with a default value was read, so the primary constructor is enough.
			return NDDallezaPlusDashboardInfo.Info(
				gridConnectedOperationMode = gridConnectedOperationMode,
				storedElectricity = storedElectricity,
				storedElectricityPercent = storedElectricityPercent,
				instantChargingOrDischargingElectricity = instantChargingOrDischargingElectricity,
				workingOperationStatus = workingOperationStatus,
				isSetting = isSetting,
				status = status,
				generatedAt = generatedAt,
			)
		} else {
			// Missing parameters take their defaults through the synthetic constructor.
			val localConstructor: Constructor<NDDallezaPlusDashboardInfo.Info> =
					this.constructorRef ?: NDDallezaPlusDashboardInfo.Info::class.java.getDeclaredConstructor(
						NDDallezaPlusControls.UserOperationMode::class.java,
						String::class.java,
						String::class.java,
						String::class.java,
						NDStgBatteryControls.WorkingOperationStatus::class.java,
						Boolean::class.javaObjectType,
						NDEcnControlStatus::class.java,
						Long::class.javaObjectType,
						Int::class.javaPrimitiveType,
						Util.DEFAULT_CONSTRUCTOR_MARKER,
					).also { this.constructorRef = it }
			// The trailing mask tells the constructor which parameters take their defaults. With
			// mask0 = -1, bit 6 is set, so status gets its default null whatever is passed. The
			// last argument fills the marker slot and is passed as null.
			return localConstructor.newInstance(
				gridConnectedOperationMode,
				storedElectricity,
				storedElectricityPercent,
				instantChargingOrDischargingElectricity,
				workingOperationStatus,
				isSetting,
				status,
				generatedAt,
				mask0,
				null,
			)
		}
	}

	/**
	 * Writes the eight keys in a fixed order, naming isSetting "loading" so the output reads back
	 * through fromJson.
	 */
	override fun toJson(writer: JsonWriter, value_: NDDallezaPlusDashboardInfo.Info?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("gridConnectedOperationMode")
		nullableUserOperationModeAdapter.toJson(writer, value_.gridConnectedOperationMode)

		writer.name("storedElectricity")
		nullableStringAdapter.toJson(writer, value_.storedElectricity)

		writer.name("storedElectricityPercent")
		nullableStringAdapter.toJson(writer, value_.storedElectricityPercent)

		writer.name("instantChargingOrDischargingElectricity")
		nullableStringAdapter.toJson(writer, value_.instantChargingOrDischargingElectricity)

		writer.name("workingOperationStatus")
		nullableWorkingOperationStatusAdapter.toJson(writer, value_.workingOperationStatus)

		writer.name("loading")
		nullableBooleanAdapter.toJson(writer, value_.isSetting)

		writer.name("status")
		nullableNDEcnControlStatusAdapter.toJson(writer, value_.status)

		writer.name("generatedAt")
		nullableLongAdapter.toJson(writer, value_.generatedAt)

		writer.endObject()
	}
}
