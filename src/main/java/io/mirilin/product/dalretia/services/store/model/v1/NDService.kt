/*
 * Models a v1 store service for Moshi. Its status is an enum that serializes as the text form of
 * its integer code through SerializableValue.
 */
package io.mirilin.product.dalretia.services.store.model.v1

import app.serialization.SerializableValue
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NDService(
    val id: String,
    val name: String,
    val icon: String,
    val description: String,
    val status: EnabledState,
    val isRedirected: Boolean? = true,
    val activateDescription: String? = null,
    val activatePageUrl: String? = null,
){
    @JsonClass(generateAdapter = false)
    enum class EnabledState(val value: Int): SerializableValue {
        UNSUBSCRIBED(0),
        DISABLED(1),
        WAITING(2),
        ENABLED(3);

        /**
         * The code is written as decimal text, so ENABLED becomes "3".
         */
        override val serializedName: String
            get() = value.toString()

        companion object {
            // fromValue throws NoSuchElementException for a code outside 0..3, such as 7, while
            // fromValueOrNull returns null for it.
            fun fromValue(value: Int) = EnabledState.values().first { it.value == value }
            fun fromValueOrNull(value: Int) = EnabledState.values().firstOrNull { it.value == value }
        }
    }
}
