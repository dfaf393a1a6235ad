/*
 * Maps the fixed gateway application ids to enum constants, and serializes each constant as its
 * applicationId.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.enums

import com.squareup.moshi.JsonClass
import app.serialization.SerializableValue
import java.util.NoSuchElementException

@JsonClass(generateAdapter = false)
enum class GatewayApp(val applicationId: String) :
    SerializableValue {

    GDP("59d0472b-3bbd-477b-9980-b48d55202de1"),
    STATUS_MGMT("status_mgmt"),
    CAM("d6df71bf-c7d8-40be-a372-d9b5c0f90709"),
    KEP("6b657965-7863-6867-7072-6f746f636f6c"),
    DDU("56134e44-a63f-4c0a-ade0-6193a3fe0a4c");

    override val serializedName: String
        get() = applicationId

    companion object {
        /**
         * Scans the entries in declaration order for an exact, case-sensitive match. An unknown id
         * throws NoSuchElementException.
         */
        fun fromAppId(appId: String): GatewayApp {
            for (app in entries) {
                if (appId.equals(app.applicationId)) {
                    return app
                }
            }
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }

        /**
         * Uses the same lookup as fromAppId, but returns null for an unknown id instead of
         * throwing.
         */
        fun fromAppIdOrNull(appId: String): GatewayApp? {
            for (app in entries) {
                if (appId.equals(app.applicationId)) {
                    return app
                }
            }
            return null
        }
    }
}
