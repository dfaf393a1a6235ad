/*
 * One Function1 class supplies every callback for a live-stream socket task and picks its
 * behaviour from kind. A kind-0 instance receives a new task, makes it the view model's session
 * and registers three more instances on it. From then on, each event from that task becomes a
 * LiveData post on the same WebRTCViewModel.
 */
package app.orientation;

import kotlin.Unit;

import app.customtabs.OneShot;

import io.mirilin.dalretia.ui.main.device.detail.cam.viewmodel.WebRTCViewModel;
import io.mirilin.product.dalretia.socket.impl.websocket.tasks.WSLiveStreamingTask;

import io.mirilin.product.dalretia.socket.SocketTask;

import org.webrtc.PeerConnection;
import org.webrtc.VideoTrack;

public final class WebRtcCallbacks implements kotlin.jvm.functions.Function1 {

    /**
     * Fixed at construction; any value other than 0, 1 or 2 behaves as the error callback.
     */
    public final int kind;
    public final WebRTCViewModel viewModel;

    public WebRtcCallbacks(WebRTCViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    // Kind 0 wires a new task's callbacks; 1, 2 and the rest forward the video track, ICE state and errors.
    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                SocketTask task = (SocketTask) value;
                WebRTCViewModel webRTCViewModel = this.viewModel;
                // The session is replaced before any callbacks are attached; the task must be a
                // WSLiveStreamingTask or the cast below throws ClassCastException.
                webRTCViewModel.replaceSession(task);
                WebRtcCallbacks trackCallback = new WebRtcCallbacks(webRTCViewModel, 1);
                WSLiveStreamingTask streamingTask = (WSLiveStreamingTask) task;
                streamingTask.setOnClosed(trackCallback);
                streamingTask.setOnAccepted(new WebRtcCallbacks(webRTCViewModel, 2));
                streamingTask.setOnError(new WebRtcCallbacks(webRTCViewModel, 3));
                return Unit.INSTANCE;
            case 1:
                VideoTrack videoTrack = (VideoTrack) value;
                // postValue lets these callbacks run on any thread, since LiveData delivers the
                // value on the main thread.
                this.viewModel.getJoinData().postValue(videoTrack);
                return Unit.INSTANCE;
            case 2:
                PeerConnection.IceConnectionState iceConnectionState = (PeerConnection.IceConnectionState) value;
                // Joining is cleared only on CONNECTED, and every state, CONNECTED included, is
                // then posted.
                if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {
                    this.viewModel.getJoiningData().postValue(Boolean.FALSE);
                }
                this.viewModel.getConnectionStateData().postValue(iceConnectionState);
                return Unit.INSTANCE;
            default:
                // The exception is wrapped in OneShot before posting.
                this.viewModel.getErrorData().postValue(new OneShot((Exception) value));
                return Unit.INSTANCE;
        }
    }
}
