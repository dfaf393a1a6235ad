package io.mirilin.dalretia.ui.main.device.detail.cam.view;

import android.widget.SeekBar;

import app.timing.B_2;

import m0.u_2;

import app.util2.A_2;
import app.util2.D0_2;
import app.util2.q_2;

/**
 * One Runnable type whose behaviour depends on kind, so target must be the type that kind expects
 * or the cast in run fails.
 */
public final class ViewStateUpdater implements Runnable {
    public final int kind;
    public final boolean flag;
    public final Object target;

    public ViewStateUpdater(Object obj, int kind, boolean flag) {
        this.kind = kind;
        this.target = obj;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean flag = this.flag;
        Object obj = this.target;
        // Kind 0 expects a PlaybackController, kind 1 an NDVideoView, and any other value a u_2.
        switch (this.kind) {
            case 0:
                // When flag is false this case does nothing.
                if (flag) {
                    PlaybackController playbackController = (PlaybackController) obj;
                    // The seek bar maximum comes from repeatMode, and progress is restored from
                    // savedPosition, which is narrowed to int.
                    playbackController.seekBar.setMax(playbackController.repeatMode);
                    SeekBar seekBar = playbackController.seekBar;
                    long position = playbackController.savedPosition;
                    seekBar.setProgress((int) position);
                    D0_2 player = playbackController.player;
                    if (player != null) {
                        // The player is sought to the saved position only when one is attached;
                        // the seek bar is updated regardless.
                        player.F1(playbackController.mediaItemIndex, 10, position, false);
                    }
                    ViewUpdateCallback viewUpdateCallback = playbackController.onTimeTextChanged;
                    if (viewUpdateCallback != null) {
                        viewUpdateCallback.invoke(playbackController.timeText);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                NDVideoView nDVideoView = (NDVideoView) obj;
                int visibility = 4;
                // The live player and the status text share one visibility: visible (0) only when
                // flag is set and the view is in live mode, otherwise invisible (4), which keeps
                // their layout space.
                nDVideoView.livePlayer.setVisibility(flag && nDVideoView.inLive ? 0 : 4);
                if (flag && nDVideoView.inLive) {
                    visibility = 0;
                }
                nDVideoView.statusText.setVisibility(visibility);
                return;
            default:
                u_2 source = (u_2) obj;
                source.getClass();
                int constant = B_2.a_2;
                A_2 impl = source.c.f;
                // The field is written and event 23 is sent only when the value actually changes,
                // so repeated posts with the same flag send nothing.
                if (impl.e0 != flag) {
                    impl.e0 = flag;
                    q_2 event = new q_2(flag, 1);
                    impl.q.e(23, event);
                    return;
                }
                return;
        }
    }

    /**
     * Shortcut for kind 0, which always targets a PlaybackController.
     */
    public ViewStateUpdater(boolean flag, PlaybackController playbackController) {
        this.kind = 0;
        this.flag = flag;
        this.target = playbackController;
    }
}
