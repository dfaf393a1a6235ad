/*
 * Converts NDDallezaPlusDashboardInfo to and from a JSON object with the keys uuid, name,
 * onlineStatus and info, passing each value to an adapter taken from the given Moshi. fromJson
 * collects the keys in any order into locals and builds the object only after the closing brace.
 * toJson writes the same four keys in a fixed order. No model key is read or written.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice

/**
 * Reads and writes NDDallezaPlusDashboardInfo. The model is not part of the JSON because the
 * class supplies it.
 */
class NDDallezaPlusDashboardInfoJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<NDDallezaPlusDashboardInfo>() {

	/**
	 * The index of each name here is the case number matched in fromJson, so a reorder must keep
	 * both in step.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "onlineStatus",
			"info")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"uuid")

	private val onlineStatusAdapter: JsonAdapter<NDDevice.OnlineStatus> =
			moshi.adapter(NDDevice.OnlineStatus::class.java, emptySet(), "onlineStatus")

	private val nullableInfoAdapter: JsonAdapter<NDDallezaPlusDashboardInfo.Info?> =
			moshi.adapter(NDDallezaPlusDashboardInfo.Info::class.java, emptySet(), "info")

	override fun toString(): String = buildString(49) {
		append("GeneratedJsonAdapter(").append("NDDallezaPlusDashboardInfo").append(')')
	}

	override fun fromJson(reader: JsonReader): NDDallezaPlusDashboardInfo {
		var uuid: String? = null
		var name: String? = null
		var onlineStatus: NDDevice.OnlineStatus? = null
		var info: NDDallezaPlusDashboardInfo.Info? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// uuid, name and onlineStatus reject an explicit JSON null at once, while info
				// accepts null.
				0 -> uuid = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("uuid", "uuid", reader)

				1 -> name = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("name", "name", reader)

				2 -> onlineStatus = onlineStatusAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("onlineStatus", "onlineStatus", reader)

				3 -> info = nullableInfoAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// skipName drops the unmatched key and skipValue drops its whole value, nested
					// or not, so unknown keys are ignored.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Required keys that never appeared fail here. A missing info key leaves info null, the
		// same as an explicit null.
		return NDDallezaPlusDashboardInfo(
			uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
			name = name ?: throw Util.missingProperty("name", "name", reader),
			onlineStatus = onlineStatus ?: throw Util.missingProperty("onlineStatus", "onlineStatus",
					reader),
			info = info,
		)
	}

	override fun toJson(writer: JsonWriter, value_: NDDallezaPlusDashboardInfo?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("uuid")
		stringAdapter.toJson(writer, value_.uuid)

		writer.name("name")
		stringAdapter.toJson(writer, value_.name)

		writer.name("onlineStatus")
		onlineStatusAdapter.toJson(writer, value_.onlineStatus)

		writer.name("info")
		nullableInfoAdapter.toJson(writer, value_.info)

		writer.endObject()
	}
}
