/*
 * Models a device with UUID, name, model and online status, and the class is open for extension.
 * Its Moshi adapter is generated as NDDeviceJsonAdapter. OnlineStatus pairs each status with an
 * integer code and exposes that code as a string through SerializableValue.
 */
package io.mirilin.product.dalretia.services.device.model.v1

import app.serialization.SerializableValue
import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.util.NoSuchElementException

@JsonClass(generateAdapter = true)
open class NDDevice(val uuid: String, val name: String, val model: NDDeviceModel, val onlineStatus: OnlineStatus) {
    @JsonClass(generateAdapter = false)
    enum class OnlineStatus(val status: Int) : SerializableValue {
        FAKE_DISCONNECT(-1),
        ONLINE(1),
        DISCONNECT(2),
        UNFINISHED(3),
        PROCESSING(4),
        CONNECTING(5);

        /**
         * For example, DISCONNECT serializes as "2" and FAKE_DISCONNECT as "-1".
         */
        override val serializedName: String
            get() = this.status.toString()

        companion object {
            // Linear scan over all six values; an unknown code such as 0 or 6 throws
            // NoSuchElementException, so use fromStatusOrNull for codes that may be unknown.
            fun fromStatus(status: Int): OnlineStatus {
                for (onlineStatus in OnlineStatus.values()) {
                    if (onlineStatus.status == status) {
                        return onlineStatus
                    }
                }
                throw NoSuchElementException("Array contains no element matching the predicate.")
            }

            fun fromStatusOrNull(status: Int): OnlineStatus? {
                for (onlineStatus in OnlineStatus.values()) {
                    if (onlineStatus.status == status) {
                        return onlineStatus
                    }
                }
                return null
            }
        }
    }

    companion object {
        const val fieldModel = "model"
    }
}
