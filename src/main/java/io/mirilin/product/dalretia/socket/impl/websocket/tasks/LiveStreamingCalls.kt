/*
 * Each class holds what a WebRTC observer callback delivered together with the task. When
 * launched, it hands that value to one WSLiveStreamingTask method, so the work runs in a coroutine
 * rather than inside the observer callback. The scope argument is ignored.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.tasks

import kotlinx.coroutines.CoroutineScope
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack

/**
 * The coroutine bodies the live-streaming observers launch on the task's scope.
 */
internal object LiveStreamingCalls {
    /**
     * The candidate may be null and is passed on unchanged.
     */
    class IceCandidateFound(private val candidate: IceCandidate?, private val task: WSLiveStreamingTask) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = task.addIceCandidate(candidate)
    }

    /**
     * The track goes to addTrackOnMain.
     */
    class TrackAdded(private val task: WSLiveStreamingTask, private val track: VideoTrack) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = task.addTrackOnMain(track)
    }

    /**
     * The new state is only logged by the task.
     */
    class IceConnectionChanged(private val state: PeerConnection.IceConnectionState, private val task: WSLiveStreamingTask) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = task.logIceConnectionChange(state)
    }

    /**
     * The locally created description is sent to the gateway as the offer.
     */
    class DescriptionCreated(private val task: WSLiveStreamingTask, private val description: SessionDescription) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = task.sendOffer(description)
    }
}
