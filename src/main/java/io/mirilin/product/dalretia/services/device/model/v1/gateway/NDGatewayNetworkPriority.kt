package io.mirilin.product.dalretia.services.device.model.v1.gateway

/**
 * One entry of a gateway's network priority list, as NDGatewayNetworkPrioritiesConfig sends it.
 */
typealias NDGatewayNetworkPriority = NDGateway.NetworkInterface
