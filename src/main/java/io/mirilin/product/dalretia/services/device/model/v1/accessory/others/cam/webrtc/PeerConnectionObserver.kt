/*
 * Covers signaling, ICE connection, ICE gathering and candidate events, media stream add and
 * remove, data channels and renegotiation requests. Any of these that a subclass leaves alone is
 * dropped silently.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam.webrtc

import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection

/**
 * PeerConnection.Observer that ignores every callback, so a subclass overrides only the ones it
 * handles.
 */
open class PeerConnectionObserver : PeerConnection.Observer {
    /**
     * Every parameter is declared nullable, which the Java interface permits, so an override has
     * to null-check before use.
     */
    override fun onSignalingChange(state: PeerConnection.SignalingState?) {}

    override fun onIceConnectionChange(state: PeerConnection.IceConnectionState?) {}

    override fun onIceConnectionReceivingChange(receiving: Boolean) {}

    override fun onIceGatheringChange(state: PeerConnection.IceGatheringState?) {}

    override fun onIceCandidate(candidate: IceCandidate?) {}

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {}

    override fun onAddStream(stream: MediaStream?) {}

    override fun onRemoveStream(stream: MediaStream?) {}

    override fun onDataChannel(channel: DataChannel?) {}

    override fun onRenegotiationNeeded() {}
}
