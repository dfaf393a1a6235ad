/*
 * Ties the GATEWAY sub-code to a payload whose extra is an NDGateway, with both arguments
 * required.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.ddu

import com.squareup.moshi.JsonClass
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway

@JsonClass(generateAdapter = true)
class GatewayDDUPayload(
    generatedTime: Long,
    extra: NDGateway
) : DDUDataPayload<NDGateway>(DDUDataPayload.SubCode.GATEWAY, generatedTime, extra)
