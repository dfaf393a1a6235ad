/*
 * Marks an Echonet Lite device as reachable: isOnline is fixed to true and isGateway to false. The
 * three constructor values pass straight to DeviceReachableStatus.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus

import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.Extra
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
public class EchonetLiteDeviceOnline(statusCode: Int?, generatedTime: Long?, extra: Extra?) : DeviceReachableStatus<Extra?>(statusCode, generatedTime, extra) {
  public override val isOnline: Boolean
    get() = true

  public override val isGateway: Boolean
    get() = false
}
