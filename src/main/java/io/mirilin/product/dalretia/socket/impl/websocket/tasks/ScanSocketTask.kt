package io.mirilin.product.dalretia.socket.impl.websocket.tasks

import com.squareup.moshi.JsonAdapter
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp.GDPScanList
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp.GDPScanRequest
import io.mirilin.product.dalretia.socket.impl.websocket.model.v1.tasks.gdp.GDPScanResponse

/**
 * GDP scan: the gateway app first answers the request, then publishes the scan list. A response
 * with a status other than 200 or a timeout ends the task through onFailure; a message that cannot
 * be read ends it through onError. Only the first outcome is reported.
 */
class ScanSocketTask(
    request: GDPScanRequest,
    timeout: Long = 30000L,
) : WebSocketTask<GDPScanRequest>(request, timeout) {
    var onSuccess: ((List<Any?>?) -> Unit)? = null
    var onFailure: ((Int?) -> Unit)? = null
    var onError: ((Exception) -> Unit)? = null

    private var finished = false

    override fun getJoinAdapter(): JsonAdapter<GDPScanRequest> =
        DalretiaMoshiProvider.moshi.adapter(GDPScanRequest::class.java)

    override fun onResponse(receiveMessage: String): Boolean {
        super.onResponse(receiveMessage)
        val response = try {
            DalretiaMoshiProvider.moshi.adapter(GDPScanResponse::class.java).fromJson(receiveMessage)
        } catch (e: Exception) {
            finish { onError?.invoke(e) }
            return true
        }
        if (response?.status != 200) {
            finish { onFailure?.invoke(response?.status) }
            return true
        }
        // Accepted: the list follows as a publish.
        resetTimeout()
        return false
    }

    override fun onPublish(receiveMessage: String) {
        super.onPublish(receiveMessage)
        try {
            val list = DalretiaMoshiProvider.moshi.adapter(GDPScanList::class.java).fromJson(receiveMessage)
            finish { onSuccess?.invoke(list?.data?.devices) }
        } catch (e: Exception) {
            finish { onError?.invoke(e) }
        }
    }

    override fun onTimeout() {
        super.onTimeout()
        finish { onFailure?.invoke(null) }
    }

    private inline fun finish(report: () -> Unit) {
        if (finished) return
        finished = true
        report()
    }
}
