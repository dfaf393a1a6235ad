/*
 * Passes the given token to the configured user's exchangeToken and does nothing more.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.services

import io.mirilin.product.dalretia.NDDalretiaConfig

suspend fun SocketTaskServiceWrapperImpl.connectToLongConnection(config: NDDalretiaConfig, token: String) {
    config.user.exchangeToken(token)
}
