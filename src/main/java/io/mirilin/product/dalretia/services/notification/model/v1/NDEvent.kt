/*
 * Describes one event from the latest-events list: the device and gateway it came from, their
 * scope and model, a template with its threshold conditions, a trigger time and a value. Each
 * condition compares against an integer using LT or GT, and operators convert to and from their
 * raw strings.
 */
package io.mirilin.product.dalretia.services.notification.model.v1

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import app.serialization.SerializableValue

@JsonClass(generateAdapter = false)
class NDEvent(
	val deviceUuid: String,
	val gatewayUuid: String,
	val scope: NDDeviceScope,
	val model: NDDeviceModel,
	val params: Parameter,
	val triggeredAt: Long,
	val value: String
) {


	@JsonClass(generateAdapter = false)
	class Parameter(
		val template: String,
		val conditions: List<Condition>
	)

	@JsonClass(generateAdapter = true)
	class Condition(
		val operator: Operator,
		val value: Int
	) {
		@JsonClass(generateAdapter = false)
		enum class Operator(val raw: String) : SerializableValue {
			LT("LT"),
			GT("GT")
			;


			companion object {
				/**
				 * Throws NoSuchElementException for an unknown or differently cased string such as
				 * "lt"; fromRawOrNull returns null instead.
				 */
				fun fromRaw(raw: String): Operator {
					return Operator.values().first { it.raw == raw }
				}

				fun fromRawOrNull(raw: String): Operator? {
					return Operator.values().firstOrNull { it.raw == raw }
				}
			}

			override val serializedName: String get() {
				return this.raw
			}
		}
	}
}
