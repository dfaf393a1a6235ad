/*
 * Scan parameters: version defaults to 1, plus the service to scan. The gateway UUID is serialized
 * under gateway_uuid.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService

@JsonClass(generateAdapter = true)
data class ScanData (
    val version: Int = 1,
    val service: ConfigService,
    @field:Json(name = "gateway_uuid") val gatewayUuid: String
)
