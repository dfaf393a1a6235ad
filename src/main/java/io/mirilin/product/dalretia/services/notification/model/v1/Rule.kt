/*
 * Defines the closed set of rule kinds, each a Moshi-serialisable data class with its own fields
 * and a mute flag.
 */
package io.mirilin.product.dalretia.services.notification.model.v1

import com.squareup.moshi.JsonClass

sealed class Rule {
    /**
     * The mute defaults differ by kind: false here, true for InstanceElectricityRule and
     * ThermoRule, and none for MotionRule.
     */
    @JsonClass(generateAdapter = true)
    data class CameraRule(
        val linkWithDeviceUuid: String,
        val mute: Boolean = false
    ) : Rule()

    @JsonClass(generateAdapter = true)
    data class InstanceElectricityRule(
        val selection: ElecRuleSelection? = null,
        val amp: Int? = null,
        val watt: Int? = null,
        val mute: Boolean = true
    ) : Rule()

    @JsonClass(generateAdapter = true)
    data class MotionRule(
        val sensitivity: Int,
        val mute: Boolean
    ) : Rule()

    @JsonClass(generateAdapter = true)
    data class ThermoRule(
        val LT: Float? = null,
        val GT: Float? = null,
        val mute: Boolean = true
    ) : Rule()
}
