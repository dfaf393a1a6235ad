package io.mirilin.dalretia.ui.main.device.detail.cam.view;

/**
 * Forwards l() to the video view's full-screen callback, if one is set.
 */
public final class ControlsCallback implements j0.m {
    public final NDVideoView videoView;

    public ControlsCallback(NDVideoView nDVideoView) {
        this.videoView = nDVideoView;
    }

    @Override
    public final void l() {
        kotlin.jvm.functions.Function0 callback = this.videoView.fullScreenCallback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
