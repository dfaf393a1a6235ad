/*
 * Holds the OperationStatus enum, which ties each power state to a string code that it also
 * returns as serializedName; fromValue maps a code back and throws NoSuchElementException when
 * none matches.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory

import app.serialization.SerializableValue
import com.squareup.moshi.JsonClass

interface NDECNSelveVioInfo {
    @JsonClass(generateAdapter = false)
    enum class OperationStatus(val epcValue: String) : SerializableValue {
        /** Power On  */
        ON("48"),

        /** Power Off  */
        OFF("49");

        override val serializedName: String
            get() = epcValue

        companion object {
            fun fromValue(value: String): OperationStatus {
                return OperationStatus.values().first { it.epcValue == value }
            }
        }
    }
}
