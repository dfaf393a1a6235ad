/*
 * Holds the display and status attributes of a smart meter. Every constructor parameter has a
 * default, so a bare instance gets the squared skin and null everywhere else. The two nested enums
 * carry raw values in their value field, and fromRaw looks them up in a cached values array.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes

import com.squareup.moshi.JsonClass
import app.serialization.SerializableValue

@JsonClass(generateAdapter = true)
open class SmartMeterAttrs(
    var skin: Skin = Skin.SQUARED,
    val errorCode: String? = null,
    val selreTia: String? = null,
    val isChartReverse: ChartDisplay? = null,
) : DeviceAttrs {

    @JsonClass(generateAdapter = false)
    enum class Skin(val value: Int) :
        SerializableValue {
        ROUNDED(1),
        SQUARED(2),
        ;

        override val serializedName: String
            get() = value.toString()

        companion object {
            // Cached once, so each lookup avoids the fresh array copy that values() returns on
            // every call.
            private val values = values()

            // first throws NoSuchElementException when no constant matches, for example
            // fromRaw(3).
            fun fromRaw(skin: Int): Skin = values.first { it.value == skin }
        }
    }

    @JsonClass(generateAdapter = false)
    enum class ChartDisplay(val value: String) : SerializableValue {
        NORMAL("0"),
        RESERVED("1"),
        ;

        override val serializedName: String
            get() = value

        companion object {
            private val values = values()

            fun fromRaw(value: String): ChartDisplay = values.first { it.value == value }
        }
    }
}
