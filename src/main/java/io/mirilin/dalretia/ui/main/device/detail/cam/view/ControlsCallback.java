/*
 * Bridges the styled control view's full-screen listener to the video view, ignoring isFullScreen,
 * so entering and leaving full screen fire the same callback.
 */
package io.mirilin.dalretia.ui.main.device.detail.cam.view;

/**
 * Forwards onFullScreenModeChanged to the video view's full-screen callback, if one is set.
 */
public final class ControlsCallback implements com.google.android.exoplayer2.ui.StyledPlayerControlView.OnFullScreenModeChangedListener {
    public final NDVideoView videoView;

    public ControlsCallback(NDVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onFullScreenModeChanged(boolean isFullScreen) {
        // The callback is read on each event, so one set on the view after construction is still
        // used.
        kotlin.jvm.functions.Function0 callback = this.videoView.getFullScreenCallback();
        if (callback != null) {
            callback.invoke();
        }
    }
}
