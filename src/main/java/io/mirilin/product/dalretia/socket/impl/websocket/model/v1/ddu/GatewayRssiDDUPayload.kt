/*
 * Carries GatewayRssi under the GATEWAYS sub-code. If generatedTime is omitted, it defaults to the
 * current clock time in milliseconds at construction.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayRssi

@JsonClass(generateAdapter = true)
class GatewayRssiDDUPayload(
    generatedTime: Long = System.currentTimeMillis(),
    extra: GatewayRssi
) : DDUDataPayload<GatewayRssi>(DDUDataPayload.SubCode.GATEWAYS, generatedTime, extra)
