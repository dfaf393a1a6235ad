package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon

import app.serialization.SerializableValue

import com.squareup.moshi.JsonClass

/**
 * The codes are the ECHONET Lite home air conditioner EPC values written in decimal, as the
 * other ECN enums here write them.
 */
class NDAirConControls {

    /**
     * 운전 모드 설정 (EPC 0xB0: 0x40 other, 0x41 auto, 0x42 cooling, 0x43 heating, 0x44 dry,
     * 0x45 fan).
     */
    @JsonClass(generateAdapter = false)
    enum class OperationMode(val mode: String) : SerializableValue {
        OTHER("64"),
        AUTO("65"),
        AC("66"),
        HEATING("67"),
        DRY("68"),
        FAN("69");

        override val serializedName: String get() = mode

        companion object {
            /**
             * Any code not listed maps to OTHER instead of throwing.
             */
            fun fromMode(mode: String): OperationMode =
                values().firstOrNull { it.mode == mode } ?: OTHER
        }
    }

    /**
     * 절전 동작 설정 (EPC 0x8F: 0x41 saving, 0x42 normal).
     */
    @JsonClass(generateAdapter = false)
    enum class PowerSavingMode(val mode: String) : SerializableValue {
        Saving("65"),
        Normal("66");

        override val serializedName: String get() = mode

        companion object {
            /**
             * Any code not listed is read as Normal.
             */
            fun fromMode(mode: String): PowerSavingMode =
                values().firstOrNull { it.mode == mode } ?: Normal
        }
    }

    /**
     * 풍량 설정 (EPC 0xA0: 0x41 auto, 0x31..0x38 levels 1 to 8). The order is the order the
     * control menu steps through.
     */
    @JsonClass(generateAdapter = false)
    enum class AirFlowRate(val rate: String) : SerializableValue {
        Auto("65"),
        Level1("49"),
        Level2("50"),
        Level3("51"),
        Level4("52"),
        Level5("53"),
        Level6("54"),
        Level7("55"),
        Level8("56");

        override val serializedName: String get() = rate

        companion object {
            /**
             * Any code not listed is read as Auto.
             */
            fun fromRate(rate: String): AirFlowRate =
                values().firstOrNull { it.rate == rate } ?: Auto
        }
    }
}
