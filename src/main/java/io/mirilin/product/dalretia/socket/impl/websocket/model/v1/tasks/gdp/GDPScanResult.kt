/*
 * Sealed scan result type: the config service scanned and its found devices, which may be null.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp

import io.mirilin.product.dalretia.services.device.model.v1.enums.ConfigService

sealed interface GDPScanResult<out T> {
    val service: ConfigService
    val devices: List<T>?
}
