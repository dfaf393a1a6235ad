/*
 * Runs one live-stream WebRTC session over a WebSocket. The task starts with a join message that
 * carries a new random session id and uses the device id as the room. Signalling replies go to
 * handleResponse: an accept sets the ICE servers and starts the call, an answer applies the remote
 * description and releases the queued candidates, and a refusal or unknown reply fails the
 * session. Published messages add remote ICE candidates or report an offline or unavailable peer.
 * hangUp and failWith share the rtcClient teardown, and every outgoing message goes through
 * target, which setTarget records.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.tasks

import android.content.Context
import android.util.Log
import app.device.socket.WebSocketHandler
import app.orientation.WebRtcCallbacks
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam.webrtc.RTCClient
import io.mirilin.product.dalretia.socket.model.webrtc.RTCCommandType
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCAccept
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCAnswer
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCBasic
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCCamUnavailableException
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCCandidate
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCError
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCGatewayOfflineException
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCGeneralException
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCHangUp
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCHangUpData
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCJoin
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCJoinData
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCOffer
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCRoomFullException
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCUnavailableException
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCCandidateData
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription
import okhttp3.WebSocket
import java.util.UUID

internal class WSLiveStreamingTask(
    context: Context,
    private val taskManager: WebSocketHandler,
    val deviceId: String
) : WebSocketTask<RTCJoin>(
    payload = RTCJoin(
        sessionId = UUID.randomUUID().toString(),
        data = RTCJoinData(roomId = deviceId)
    )
) {
    /**
     * Makes hangUp run its teardown, hang-up message and unregistering at most once; failWith
     * neither reads nor sets it.
     */
    var hungUp = false

    /**
     * Set to true only after the ANSWER reply's remote description is applied, and never reset
     * here.
     */
    var answered = false

    /**
     * Background IO scope, used to run sendPendingCandidates off the thread that delivered the
     * answer.
     */
    val scope = CoroutineScope(Dispatchers.IO) + CoroutineName("WebRTCTask")

    private val moshi: Moshi = DalretiaMoshiProvider.moshi
    private val basicAdapter = moshi.adapter(RTCBasic::class.java)
    val offerAdapter = moshi.adapter(RTCOffer::class.java)
    val candidateAdapter = moshi.adapter(RTCCandidate::class.java)
    private val hangUpAdapter = moshi.adapter(RTCHangUp::class.java)

    val mutex = Mutex()
    /**
     * Queue that sendPendingCandidates drains once answered is set, guarded by mutex as the ANSWER
     * branch describes.
     */
    val pendingCandidates = ArrayList<IceCandidate>()

    /**
     * The peer observer gets this task, so peer events can reach its socket and state, for example
     * through sendCandidate.
     */
    val rtcClient = RTCClient(context, LiveStreamingPeerObserver(this))
    private val callObserver = LiveStreamingSdpObserver(this)

    var onAccepted: WebRtcCallbacks? = null
    var onClosed: WebRtcCallbacks? = null
    /**
     * onError receives the same RTCError that failWith was given.
     */
    var onError: WebRtcCallbacks? = null

    /**
     * Socket last passed to setTarget; hangUp and sendCandidate skip sending while it is null.
     */
    internal var target: WebSocket? = null

    /**
     * When this timeout runs out, onTimeout hangs up and reports RTCUnavailableException.
     */
    override fun getTimeout(): Long = 15000L

    /**
     * Keeps its own copy as well as the base class's, so hangUp and the companion sendCandidate
     * can send through it.
     */
    override fun setTarget(target: WebSocket) {
        super.setTarget(target)

        this.target = target
    }

    /**
     * Only binds the socket; the join payload is handled by the base task, not here.
     */
    override fun execute(target: WebSocket) {
        setTarget(target)
    }

    override fun getJoinAdapter(): JsonAdapter<RTCJoin> = moshi.adapter(RTCJoin::class.java)

    /**
     * Order: stop tracking, tear down media, tell the server with a hang-up message, then leave
     * the task manager.
     */
    fun hangUp() {
        if (hungUp) {
            return
        }

        hungUp = true

        cancelTracking()

        // The surface is detached before the client is cleared and the peer connection is closed.
        rtcClient.initSurfaceView(null)
        rtcClient.clear()
        rtcClient.closePeerConnection()

        // Uses the same session id as the join payload, so the hang-up refers to this session.
        val hangUp = RTCHangUp(
            sessionId = task.sessionId,
            RTCHangUpData(roomId = deviceId)
        )

        val hangUpMessage = hangUpAdapter.toJson(hangUp)

        Log.d("WebRtcLive", "send hangup: $hangUpMessage")

        target?.send(hangUpMessage)

        // Unregistered only after the hang-up has been sent through target.
        taskManager.unregisterTask(this)
    }

    /**
     * Tears down media like hangUp, but sends no hang-up, does not unregister, and does not set
     * hungUp.
     */
    private fun failWith(e: RTCError) {
        rtcClient.initSurfaceView(null)
        rtcClient.clear()
        rtcClient.closePeerConnection()
        onError?.invoke(e)
    }

    /**
     * Handles server-pushed messages: the message is decoded once as RTCBasic to read the command
     * type, then decoded again as the concrete type.
     */
    override fun onPublish(receiveMessage: String) {
        try {
            val msg = basicAdapter.fromJson(receiveMessage) ?: return

            // A message with null data or an unlisted command type is ignored.
            when (msg.data?.commandType) {
                RTCCommandType.CANDIDATE -> {
                    // ICE Candidate 받은 경우
                    val payload = moshi.adapter(RTCCandidate::class.java).fromJson(receiveMessage)

                    val data = payload?.data
                    if (data == null) {
                        Log.w("WebRtcLive", "doesn't have ice candidate info. raw: $receiveMessage")
                        return
                    }

                    // Field mapping mirrors sendCandidate: id is sdpMid, label is sdpMLineIndex,
                    // candidate is the SDP line.
                    rtcClient.addIceCandidate(
                        IceCandidate(
                            data.id,
                            data.label,
                            data.candidate
                        )
                    )
                }
                RTCCommandType.OFFLINE -> {
                    failWith(RTCGatewayOfflineException())
                }
                RTCCommandType.UNAVAILABLE -> {
                    failWith(RTCUnavailableException())
                }
                else -> {
                    // unknown message
                }
            }

        } catch (e: Exception) {
            // A parse failure here is only printed; the session keeps running.
            e.printStackTrace()
        }
    }

    /**
     * A parse or handling exception hangs up and reports code 900; any failure inside that cleanup
     * is swallowed.
     */
    override fun onResponse(receiveMessage: String): Boolean {
        try {
            return handleResponse(receiveMessage)
        } catch (e: Exception) {
            try {
                hangUp()
                failWith(RTCGeneralException(RTCCommandType.UNAVAILABLE, 900, e.message))
            } catch (e: Throwable) { }

            // Returns true even after a failure, the same as every path in handleResponse.
            return true
        } catch (e: Throwable) {
            // Non-Exception throwables return true with no teardown.
            return true
        }
    }

    /**
     * Always returns true; a body that decodes to null is dropped with no teardown.
     */
    private fun handleResponse(receiveMessage: String): Boolean {
        val basic = basicAdapter.fromJson(receiveMessage)
        if (basic == null) {
            return true
        }

        when (basic.data?.commandType) {
            RTCCommandType.ACCEPT -> {
                val response = moshi.adapter(RTCAccept::class.java).fromJson(receiveMessage)

                val acceptData = response?.data
                if (acceptData == null) {
                    Log.w("WebRtcLive", "accept response doesn't have data, raw: $receiveMessage")
                    failWith(
                        RTCGeneralException(RTCCommandType.ACCEPT, basic.status ?: 900, "accept response doesn't have data")
                    )
                    return true
                }

                // Flattens servers by URL: one server with two urls gives two IceServer entries
                // that share its username and credential.
                var servers: MutableList<PeerConnection.IceServer> = ArrayList()

                acceptData.iceServers.forEach {
                    it.urls.forEach { url ->
                        val server = PeerConnection.IceServer
                            .builder(url)
                            .setUsername(it.username)
                            .setPassword(it.credential)
                            .createIceServer()

                        servers.add(server)
                    }
                }

                // iceServers must be set before call, so the peer connection is built with them.
                rtcClient.iceServers = servers
                rtcClient.call(callObserver)
            }

            RTCCommandType.ANSWER -> {
                val data = moshi.adapter(RTCAnswer::class.java).fromJson(receiveMessage)

                val sdp = data?.data?.sdp
                if (sdp == null) {
                    Log.w("WebRtcLive", "answer doesn't have sdp, raw: $receiveMessage")
                    failWith(RTCGeneralException(RTCCommandType.UNAVAILABLE, 900, "answer doesn't have sdp."))
                    return true
                }

                // The remote answer is applied before answered is set, and answered is set before
                // the pending candidates are sent on the IO scope, so a candidate that takes the
                // mutex after that send finds answered set and is sent directly.
                rtcClient.onRemoteSessionReceived(SessionDescription(SessionDescription.Type.ANSWER, sdp))

                answered = true

                scope.launch { sendPendingCandidates() }
            }

            // hangUp runs first so the hang-up message goes out and the task is unregistered, then
            // failWith reports the specific error.
            RTCCommandType.REJECT -> {
                hangUp()
                failWith(RTCRoomFullException())
            }

            RTCCommandType.OFFLINE -> {
                hangUp()
                failWith(RTCGatewayOfflineException())
            }

            RTCCommandType.SERVICE_UNAVAILABLE -> {
                hangUp()
                failWith(RTCCamUnavailableException())
            }

            else -> {
                // Unlisted or missing command types stop tracking and fail, but send no hang-up
                // and leave the task registered.
                cancelTracking()

                Log.w("WebRtcLive", "doesn't have webrtc data payload its unknown error case, raw: $receiveMessage")
                failWith(RTCGeneralException(RTCCommandType.UNAVAILABLE, 900, "doesn't have webrtc data payload its unknown error case"))
            }
        }

        return true
    }

    /**
     * Times out by hanging up, then reporting RTCUnavailableException through onError.
     */
    override fun onTimeout() {
        super.onTimeout()

        hangUp()

        failWith(RTCUnavailableException())
    }

    companion object {
        /**
         * Builds a candidate message from the task's session id and device id; the field mapping
         * is the reverse of the CANDIDATE branch in onPublish.
         */
        fun sendCandidate(task: WSLiveStreamingTask, candidate: IceCandidate) {
            val taskData = task.task

            val data = RTCCandidate(
                sessionId = taskData.sessionId,
                RTCCandidateData(roomId = task.deviceId, id = candidate.sdpMid, label = candidate.sdpMLineIndex, candidate = candidate.sdp)
            )

            val message = task.candidateAdapter.toJson(data)

            Log.d("WebRtcLive", "send candidate: $message")

            // If the task has no target yet, the candidate is dropped, not queued.
            task.target?.send(message)
        }
    }

}
