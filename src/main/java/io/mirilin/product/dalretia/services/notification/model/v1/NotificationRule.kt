/*
 * Per-device notification settings. Every section is optional and defaults to null, so an empty
 * JSON object gives a rule with nothing set.
 */
package io.mirilin.product.dalretia.services.notification.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationRule(
	val motion: Rule.MotionRule? = null,
	val temperature: List<Rule.ThermoRule>? = null,
	val humidity: List<Rule.ThermoRule>? = null,
	val camera: Rule.CameraRule? = null,
	val instanceElectricity: Rule.InstanceElectricityRule? = null
)
