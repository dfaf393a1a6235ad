/*
 * Handles a key exchange task's single reply. onResponse parses it and reports success only for
 * status 200 with non-null data. onTimeout reports failure. Both paths go through finish, so only
 * the first outcome reaches a callback.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.tasks

import com.squareup.moshi.JsonAdapter
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.kep.KeyExchangeRequest
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.kep.KeyExchangeResponse
import io.mirilin.product.dalretia.socket.model.kep.KeyExchangeResponseData

/**
 * KEP key exchange: one request, one response carrying the encrypted keys. A failed or unreadable
 * response and a timeout are reported as WSKeyExchangeFailException.
 */
class KeyExchangeSocketTask(
    request: KeyExchangeRequest,
) : WebSocketTask<KeyExchangeRequest>(request) {
    /**
     * Read when the outcome arrives; if it is still null then, the result is lost.
     */
    var onSuccess: ((KeyExchangeResponseData) -> Unit)? = null
    var onFailure: ((Exception) -> Unit)? = null

    /**
     * Set once by finish; a timeout after a response reports nothing.
     */
    private var finished = false

    override fun getJoinAdapter(): JsonAdapter<KeyExchangeRequest> =
        DalretiaMoshiProvider.moshi.adapter(KeyExchangeRequest::class.java)

    override fun onResponse(receiveMessage: String): Boolean {
        super.onResponse(receiveMessage)
        val response = try {
            // A parse exception is handled like a failed status. Status 200 with null data also
            // fails.
            DalretiaMoshiProvider.moshi.adapter(KeyExchangeResponse::class.java).fromJson(receiveMessage)
        } catch (e: Exception) {
            null
        }
        val data = response?.data
        if (response?.status == 200 && data != null) {
            finish { onSuccess?.invoke(data) }
        } else {
            finish { onFailure?.invoke(WSKeyExchangeFailException()) }
        }
        // Always true, so one response ends the task whatever its status, and the handler
        // unregisters it.
        return true
    }

    override fun onTimeout() {
        super.onTimeout()
        finish { onFailure?.invoke(WSKeyExchangeFailException()) }
    }

    private inline fun finish(report: () -> Unit) {
        if (finished) return
        finished = true
        report()
    }
}
