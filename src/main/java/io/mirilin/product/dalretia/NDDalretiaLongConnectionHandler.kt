/*
 * Lists three long-connection states: disconnected, connecting and connected.
 */
package io.mirilin.product.dalretia

interface NDDalretiaLongConnectionHandler {
    enum class ConnectionStatus {
        Disconnect,

        Connecting,

        Connected,
    }
}
