/*
 * Groups the H7 control enums. OperationMode pairs each battery mode with the string code that
 * SerializableValue exposes as its serialized name.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.darfon

import app.serialization.SerializableValue

import com.squareup.moshi.JsonClass

class NDDarfonH7Controls {
    @JsonClass(generateAdapter = false)
    enum class OperationMode(val mode: String) : SerializableValue {
        BACKUP("0"),
        SAVING_AC("1"),
        TOU("2"),
        REMOTE_CONTROL("3");

        override val serializedName: String
            get() = mode

        companion object {
            /**
             * Returns the constant whose code equals mode, for example "2" gives TOU. An unknown
             * code such as "4" makes first throw NoSuchElementException.
             */
            fun fromMode(mode: String): OperationMode {
                return OperationMode.values().first() {
                    it.mode == mode
                }
            }
        }
    }
}
