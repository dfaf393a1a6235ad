/*
 * Wraps one WebRTC peer connection that offers to receive video and draws it on a
 * SurfaceViewRenderer. Construction initializes the process-wide PeerConnectionFactory and builds
 * a factory on a shared EGL context. Each non-null assignment to iceServers then creates the
 * connection with the observer given to the constructor. call, onRemoteSessionReceived and
 * addIceCandidate work on that connection and do nothing until it exists. The renderer uses the
 * same EGL context, and the lock orders its release and replacement between initSurfaceView and
 * clear. closePeerConnection tears everything down, after which no new connection or renderer can
 * be set up.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam.webrtc

import android.content.Context
import android.graphics.Color
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RendererCommon
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceViewRenderer

class RTCClient(context: Context, private val observer: PeerConnectionObserver) : CoroutineScope by MainScope() {

    /**
     * One EGL context backs both codec factories and every renderer set up in initSurfaceView;
     * once closePeerConnection nulls it, initSurfaceView skips renderer setup.
     */
    private var rootEglBase: EglBase? = EglBase.create()
    private var peerConnectionFactory: PeerConnectionFactory? = null
    private var peerConnection: PeerConnection? = null
    private var surfaceViewRenderer: SurfaceViewRenderer? = null
    /**
     * Guards only surfaceViewRenderer, so releasing and replacing it in clear and initSurfaceView
     * cannot interleave; the peer connection fields are not covered.
     */
    private val lock = ReentrantLock()

    /**
     * Each non-null assignment closes and disposes the current peer connection and builds a fresh one;
     * null keeps the current connection.
     */
    internal var iceServers: List<PeerConnection.IceServer>? = null
        set(value) {
            field = value
            if (value != null) {
                peerConnection?.close()
                peerConnection?.dispose()
                // Returns null once closePeerConnection has nulled the factory, so a later
                // iceServers assignment leaves no connection.
                peerConnection = buildPeerConnection(value, observer)
            }
        }

    /**
     * The global initialize must run before the builder creates a factory, so this order is
     * required.
     */
    init {
        initPeerConnectionFactory(context)
        rootEglBase?.let { peerConnectionFactory = buildPeerConnectionFactory(it) }
    }

    private fun buildPeerConnection(iceServers: List<PeerConnection.IceServer>, observer: PeerConnection.Observer): PeerConnection? {
        return peerConnectionFactory?.createPeerConnection(
            iceServers,
            observer
        )
    }

    private fun buildPeerConnectionFactory(eglBase: EglBase): PeerConnectionFactory {
        return PeerConnectionFactory.builder()
            .setVideoDecoderFactory(DefaultVideoDecoderFactory(eglBase.eglBaseContext))
            .setVideoEncoderFactory(DefaultVideoEncoderFactory(eglBase.eglBaseContext, true, true))
            .setOptions(PeerConnectionFactory.Options())
            .createPeerConnectionFactory()
    }

    /**
     * Creates an offer, sets it as the local description, and hands the same offer to the caller's
     * observer for signalling.
     */
    private fun PeerConnection.call(sdpObserver: SdpObserver) {
        val constraints = MediaConstraints().apply {
            mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
            // Keeps the current ICE credentials, so this offer never forces an ICE restart.
            mandatory.add(MediaConstraints.KeyValuePair("iceRestart", "false"))
        }
        createOffer(
            object : SdpObserver by sdpObserver {
                override fun onCreateSuccess(desc: SessionDescription?) {
                    this@call.setLocalDescription(
                        object : SdpObserver {
                            override fun onCreateSuccess(desc: SessionDescription?) {

                            }

                            override fun onSetSuccess() {

                            }

                            override fun onCreateFailure(error: String?) {

                            }

                            override fun onSetFailure(error: String?) {

                            }
                        },
                        desc
                    )
                    // This runs right after setLocalDescription is requested, not after it
                    // completes, because that call is asynchronous.
                    sdpObserver.onCreateSuccess(desc)
                }
            },
            constraints
        )
    }

    private fun initPeerConnectionFactory(context: Context) {
        // Process-wide setup that turns on the internal tracer, which closePeerConnection stops
        // and shuts down.
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(context)
                .setEnableInternalTracer(true)
                .setFieldTrials("WebRTC-H264HighProfile/Enabled/")
                .createInitializationOptions()
        )
    }

    fun addIceCandidate(iceCandidate: IceCandidate?) {
        peerConnection?.addIceCandidate(iceCandidate)
    }

    fun clear() {
        lock.withLock {
            surfaceViewRenderer?.release()
        }
    }

    /**
     * Disposes in dependency order: connection, then factory, then EGL context, then tracer.
     * Afterwards, iceServers assignments build nothing and initSurfaceView skips setup.
     */
    fun closePeerConnection() {
        peerConnection?.close()
        peerConnection?.dispose()
        peerConnectionFactory?.dispose()
        rootEglBase?.release()
        PeerConnectionFactory.stopInternalTracingCapture()
        PeerConnectionFactory.shutdownInternalTracer()
        peerConnection = null
        peerConnectionFactory = null
        rootEglBase = null
    }

    /**
     * Releases any previous renderer before initializing the new one. Returns Unit when a view was
     * set up, and null when view is null or the EGL context is gone; in those cases the old
     * reference stays stored.
     */
    fun initSurfaceView(view: SurfaceViewRenderer?): Unit? = lock.withLock {
        surfaceViewRenderer?.release()
        view?.let {
            rootEglBase?.let { eglBase ->
                it.init(
                    eglBase.eglBaseContext,
                    null
                )
                it.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                it.setEnableHardwareScaler(false)
                it.setMirror(false)

                // Make the renderer background transparent after a short delay
                it.postDelayed(
                    {
                        it.setBackgroundColor(Color.TRANSPARENT)
                    },
                    1000
                )
                // The view is stored only after init has succeeded on the shared EGL context.
                surfaceViewRenderer = view
            }
        }
    }

    fun onRemoteSessionReceived(desc: SessionDescription) {
        // Applies the remote answer to the offer made by call; the outcome is ignored by the empty
        // observer.
        peerConnection?.setRemoteDescription(
            object : SdpObserver {
                override fun onCreateSuccess(desc: SessionDescription?) {

                }

                override fun onSetSuccess() {

                }

                override fun onCreateFailure(error: String?) {

                }

                override fun onSetFailure(error: String?) {

                }
            },
            desc
        )
    }

    /**
     * Returns null, without calling the observer, when iceServers has not yet produced a
     * connection.
     */
    fun call(sdpObserver: SdpObserver) = peerConnection?.call(sdpObserver)

    companion object {
        const val TAG = "WebRTC"
    }
}
