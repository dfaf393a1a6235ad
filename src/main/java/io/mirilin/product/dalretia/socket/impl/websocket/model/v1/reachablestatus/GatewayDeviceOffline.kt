/*
 * Marks a gateway as unreachable: isOnline is fixed to false and isGateway to true. The three
 * constructor values go unchanged to DeviceReachableStatus.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus

import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.Extra
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
public class GatewayDeviceOffline(statusCode: Int?, generatedTime: Long?, extra: Extra?) : DeviceReachableStatus<Extra?>(statusCode, generatedTime, extra) {
  public override val isOnline: Boolean
    get() = false

  public override val isGateway: Boolean
    get() = true
}
