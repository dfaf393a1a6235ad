/*
 * Suspends while calling connectToLongConnection with no arguments.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.services

suspend fun SocketTaskServiceWrapperImpl.tryExecuteTask() {
    connectToLongConnection()
}
