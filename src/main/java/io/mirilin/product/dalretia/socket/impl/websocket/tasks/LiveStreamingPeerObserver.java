/*
 * Forwards WebRTC peer connection events to a live streaming task. Each callback first checks
 * whether the task is hung up and drops the event if it is. Otherwise it launches a coroutine in
 * the task's scope, with the default start, that runs the matching LiveStreamingCalls block with
 * the event data and the task. Added streams are narrowed to their first video track, and the
 * task's tracking is cancelled before that track is handed on.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.tasks;

import android.util.Log;

import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.cam.webrtc.PeerConnectionObserver;

import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.VideoTrack;

/**
 * Subclass of PeerConnectionObserver for setting peer connection observer.
 */
public final class LiveStreamingPeerObserver extends PeerConnectionObserver {

    /**
     * Every callback uses this task twice: for the hung-up check and as the owner of the scope
     * that launched work runs in.
     */
    public final WSLiveStreamingTask task;

    public LiveStreamingPeerObserver(WSLiveStreamingTask task) {
        this.task = task;
    }

    @Override
    public final void onIceCandidate(IceCandidate candidate) {
        if (task.getHungUp()) {
            return;
        }
        Log.d("WebRtcLive", "onIceCandidate candidate?.serverUrl = " + (candidate != null ? candidate.serverUrl : null));
        // The candidate is passed on even when it is null; only the log line guards against null.
        kotlinx.coroutines.BuildersKt.launch(this.task.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LiveStreamingCalls.IceCandidateFound(candidate, this.task));
    }

    @Override
    public final void onAddStream(MediaStream stream) {
        VideoTrack itemVideoTrack;
        if (this.task.getHungUp()) {
            return;
        }
        Log.d("WebRtcLive", "onAddStream called : videoTracks size = " + (stream != null && stream.videoTracks != null ? stream.videoTracks.size() : null));

        if (stream != null) {
            List videoTracks = stream.videoTracks;
            if (videoTracks != null) {
                // Only the first video track is used. An empty list gives null, so a null stream,
                // a null list or no track launches nothing and leaves tracking running.
                itemVideoTrack = (VideoTrack) kotlin.collections.CollectionsKt.firstOrNull(videoTracks);
                if (itemVideoTrack != null) {
                    this.task.cancelTracking();
                    kotlinx.coroutines.BuildersKt.launch(this.task.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LiveStreamingCalls.TrackAdded(this.task, itemVideoTrack));
                }
            }
        }

    }

    @Override
    public final void onIceConnectionChange(PeerConnection.IceConnectionState state) {
        if (this.task.getHungUp()) {
            return;
        }

        kotlinx.coroutines.BuildersKt.launch(task.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LiveStreamingCalls.IceConnectionChanged(state, this.task));

    }
}
