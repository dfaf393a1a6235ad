package app.device.socket

import io.mirilin.product.dalretia.socket.impl.websocket.DalretiaWebSocketHandler
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Opens the handler's websocket (the connect of ScreenAction kind 4) and returns the client, so the
 * caller can hold it and shut it down later.
 */
class ConnectWebSocket(private val handler: WebSocketHandler) : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        // The client pings every 4 minutes so the socket keeps sending traffic while idle.
        val client = OkHttpClient.Builder()
            .pingInterval(4L, TimeUnit.MINUTES)
            .build()
        val request = Request.Builder()
            .url(handler.config.wsEndpoint)
            .addHeader("type", "app")
            .addHeader("cert", handler.config.user.token)
            .addHeader("uuid", handler.config.user.appUUID)
            .build()
        client.newWebSocket(request, DalretiaWebSocketHandler(handler))
        return client
    }
}
