/*
 * Maps each battery operation mode to its string code and exposes that code as the serialized
 * name.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon

import com.squareup.moshi.JsonClass

import app.serialization.SerializableValue

class NDDarfonSC5001Controls {
    @JsonClass(generateAdapter = false)
    enum class OperationMode(val mode: String) : SerializableValue {
        BACKUP("0"), RESIDENTIAL("1");

        override val serializedName: String
            get() = mode

        companion object {
            /**
             * Matches on the code string; an unknown code makes first throw NoSuchElementException
             * rather than return null.
             */
            fun fromMode(mode: String) = OperationMode.values().first { it.mode == mode }
        }
    }
}
