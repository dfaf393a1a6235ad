/*
 * One row in the network priority list.
 */
package dalretia.networkpriority

import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway

data class NetworkInterfaceItem(
    val id: NDGateway.NetworkInterface,
    val name: String?,
    var priority: Int)
