package io.mirilin.product.dalretia.socket

/**
 * This interface is triggered when a socket message is received,
 * and it is used to notify timeouts
 *
 */
interface SocketAction {
    /**
     * Called for each publish message; the default in SocketTask only stops the pending timeout
     * timer.
     */
    fun onPublish(receiveMessage: String)

    /**
     * The [receiveMessage] of the response when the request is received.
     */
    fun onResponse(receiveMessage: String): Boolean

    // When getting timeout when the execute is waiting for response
    fun onTimeout()
}
