/*
 * Carries NDGateways under the GATEWAYS sub-code. An omitted generatedTime defaults to the current
 * clock time, and an omitted extra defaults to an NDGateways with an empty list.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateways

@JsonClass(generateAdapter = true)
class GatewaysDDUPayload(
    generatedTime: Long = System.currentTimeMillis(),
    extra: NDGateways = NDGateways(listOf())
) : DDUDataPayload<NDGateways>(DDUDataPayload.SubCode.GATEWAYS, generatedTime, extra)
