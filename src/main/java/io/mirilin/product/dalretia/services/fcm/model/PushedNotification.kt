/*
 * Describes the nested push payload that Moshi reads and writes. The top-level object holds data,
 * delay_while_idle and priority. Data wraps a single message, which carries the aps alert block,
 * an optional device reading, an optional failed device and a generatedAt number.
 */
package io.mirilin.product.dalretia.services.fcm.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.notification.model.v1.NDEvent

/**
 * Property names double as JSON keys, so delay_while_idle keeps its snake_case spelling; renaming
 * it would change the key written and expected.
 */
@JsonClass(generateAdapter = true)
data class PushedNotification(
    val data: PushedData,
    val delay_while_idle: Boolean,
    val priority: String
) {
    @JsonClass(generateAdapter = true)
    data class PushedData(
        val message: PushedMessage
    ) {
        @JsonClass(generateAdapter = true)
        data class PushedMessage(
            val aps: PushedAps,
            val device: PushedDevice?,
            val failedDevice: FailedDevice?,
            val generatedAt: Long
        ) {
            @JsonClass(generateAdapter = true)
            data class PushedAps(
                val alert: Alert,
                val sound: String,
                val category: String,
                @Json(name = "content-available")
                val contentAvailable: Int
            ) {
                @JsonClass(generateAdapter = true)
                data class Alert(
                    val title: String?,
                    val subtitle: String?,
                    val body: String?
                )
            }
            /**
             * device and failedDevice are both nullable, so a message may carry either, both or
             * neither.
             */
            @JsonClass(generateAdapter = true)
            data class PushedDevice(
                val deviceUuid: String,
                val gatewayUuid: String,
                val scope: NDDeviceScope,
                val params: NDEvent.Parameter,
                val value: String
            )
            /**
             * triggerFrom is nullable, so a failed device may be read without it.
             */
            @JsonClass(generateAdapter = true)
            data class FailedDevice(
                val uuid: String,
                val model: NDDeviceModel,
                val triggerFrom: TriggerFrom?
            )
        }
    }
}
