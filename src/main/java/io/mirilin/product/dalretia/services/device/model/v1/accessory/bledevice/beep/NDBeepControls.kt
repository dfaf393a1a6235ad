/*
 * Groups the beep device's control enums, each carrying a two-character code string that it also
 * returns as its serializedName. The companion lookups turn a code back into an entry. AirFlowRate
 * and OperationMode can also step forward or backward through their entries in declaration order,
 * wrapping at either end.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep

import com.squareup.moshi.JsonClass
import app.serialization.SerializableValue

class NDBeepControls {
    @JsonClass(generateAdapter = false)
    enum class OperationStatus(val raw: String) : SerializableValue {
        ON("01"),
        OFF("00");

        override val serializedName = raw

        companion object {
            /**
             * first throws NoSuchElementException when no entry has this code, so input that may
             * hold unknown codes should go through fromRawOrNull instead.
             */
            fun fromRaw(raw: String) = values().first { it.raw == raw }

            fun fromRawOrNull(raw: String) = entries.find { it.raw == raw }
        }
    }

    @JsonClass(generateAdapter = false)
    enum class AirFlowRate(val rate: String) : SerializableValue {
        Auto("01"),
        Level1("02"),
        Level2("03"),
        Level3("04");

        override val serializedName = rate

        // Wraps around; Auto is skipped unless autoFlow is set.
        fun next(autoFlow: Boolean = true): AirFlowRate = entries[(ordinal + 1) % entries.size].let {
            if (it == Auto && !autoFlow && entries.size > 1) {
                return it.next(autoFlow)
            } else {
                return it
            }
        }

        // Wraps around; Auto is skipped unless autoFlow is set.
        fun prev(autoFlow: Boolean = true): AirFlowRate = entries[(ordinal - 1 + entries.size) % entries.size].let {
            if (it == Auto && !autoFlow && entries.size > 1) {
                return it.prev(autoFlow)
            } else {
                return it
            }
        }

        companion object {
            fun fromRaw(rate: String) = values().first { it.rate == rate }

            fun fromRawOrNull(rate: String) = entries.find { it.rate == rate }
        }
    }

    @JsonClass(generateAdapter = false)
    enum class OperationMode(val mode: String) : SerializableValue {
        AC("02"),
        HEATING("05"),
        DRY("03"),
        FAN("04"),
        AUTO("01");

        override val serializedName = mode

        /**
         * Cycling follows declaration order, not code order: AC, HEATING, DRY, FAN, AUTO, then
         * back to AC. Reordering the entries changes this sequence.
         */
        fun next(): OperationMode = entries[(ordinal + 1) % entries.size]

        fun prev(): OperationMode = entries[(ordinal - 1 + entries.size) % entries.size]

        companion object {
            fun fromRaw(mode: String) = values().first { it.mode == mode }

            fun fromRawOrNull(mode: String) = entries.find { it.mode == mode }
        }
    }

    companion object {
        /**
         * Kept as a string to match temperatureSetting. toControlConfig uses it when the dashboard
         * info has no temperature setting.
         */
        const val DEFAULT_TEMPERATURE = "25"
    }
}
