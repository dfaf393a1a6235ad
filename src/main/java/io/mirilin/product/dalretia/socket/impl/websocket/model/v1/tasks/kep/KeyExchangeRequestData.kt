package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.kep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property command defaults to "key_exchange"
 * @property publicKey sent as public_key
 * @property hashId sent as key_id
 * @property targetUuid sent as target_uuid
 */
@JsonClass(generateAdapter = true)
data class KeyExchangeRequestData(
    val command: String = "key_exchange",
    @Json(name = "public_key") val publicKey: String,
    @Json(name = "key_id") val hashId: List<String>,
    @Json(name = "target_uuid") val targetUuid: String
)
