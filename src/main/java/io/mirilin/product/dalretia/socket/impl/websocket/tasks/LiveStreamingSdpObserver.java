package io.mirilin.product.dalretia.socket.impl.websocket.tasks;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * Class for setting up sdp (Session Description Protocol) observer.
 */
public final class LiveStreamingSdpObserver implements SdpObserver {
    /**
     * Live streaming task that receives the created description or is hung up on failure.
     */
    public final WSLiveStreamingTask task;

    public LiveStreamingSdpObserver(WSLiveStreamingTask task) {
        this.task = task;
    }

    @Override
    public final void onCreateSuccess(SessionDescription description) {
        // Null descriptions are ignored without hanging up, so the task only reacts to a non-null
        // offer or answer.
        if (description != null) {
            kotlinx.coroutines.BuildersKt.launch(this.task.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LiveStreamingCalls.DescriptionCreated(this.task, description));
        }

    }

    @Override
    public final void onSetSuccess() {
    }

    @Override
    public final void onCreateFailure(String error) {
        // Any failure to create a description ends the whole session rather than retrying.
        this.task.hangUp();
    }

    @Override
    public final void onSetFailure(String error) {
        // Failing to apply a local or remote description also ends the session.
        this.task.hangUp();
    }
}
