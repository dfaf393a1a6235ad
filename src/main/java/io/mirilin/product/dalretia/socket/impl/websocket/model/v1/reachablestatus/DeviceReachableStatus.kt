/*
 * Base for reachability messages: it forwards the three values to WSDeviceData and makes every
 * subclass define isOnline and isGateway.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.reachablestatus

import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.Extra
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.WSDeviceData

abstract class DeviceReachableStatus<T : Extra?>(
    statusCode: Int?,
    generatedTime: Long?,
    extra: T?
) : WSDeviceData<T>(statusCode, generatedTime, extra) {
    abstract val isOnline: Boolean
    abstract val isGateway: Boolean
}
