/*
 * Invoked as a Kotlin function, it fades the video controls out when the play button is activated
 * or the view is live, and returns Unit.
 */
package io.mirilin.dalretia.ui.main.device.detail.cam.view;

public final class StartPlaybackAction implements kotlin.jvm.functions.Function0 {
    public final NDVideoView videoView;

    public StartPlaybackAction(NDVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final Object invoke() {
        if (this.videoView.playButton.isActivated() || this.videoView.getInLive()) {
            this.videoView.fadeOutAnimator.start();
        }
        return kotlin.Unit.INSTANCE;
    }
}
