package io.mirilin.dalretia.ui.main.device.detail.cam.view;

import android.view.View;
import android.widget.SeekBar;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * One Runnable type whose behaviour depends on kind, so target must be the type that kind expects
 * or the cast in run fails.
 */
public final class ViewStateUpdater implements Runnable {
    public final int kind;
    public final boolean flag;
    public final Object target;

    public ViewStateUpdater(Object target, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean flag = this.flag;
        // Kind 0 expects a PlaybackController, kind 1 an NDVideoView, and any other value a u_2.
        switch (this.kind) {
            case 0:
                // When flag is false this case does nothing.
                if (flag) {
                    PlaybackController playbackController = (PlaybackController) target;
                    // The seek bar maximum comes from repeatMode, and progress is restored from
                    // savedPosition, which is narrowed to int.
                    playbackController.getSeekBar().setMax(playbackController.getRepeatMode());
                    SeekBar seekBar = playbackController.getSeekBar();
                    long position = playbackController.getSavedPosition();
                    seekBar.setProgress((int) position);
                    SimpleExoPlayer player = playbackController.getPlayer();
                    if (player != null) {
                        // The player is sought to the saved position only when one is attached;
                        // the seek bar is updated regardless.
                        player.seekTo(playbackController.getMediaItemIndex(), position, 10, false);
                    }
                    ViewUpdateCallback viewUpdateCallback = playbackController.getOnTimeTextChanged();
                    if (viewUpdateCallback != null) {
                        viewUpdateCallback.invoke(playbackController.getTimeText());
                        return;
                    }
                    return;
                }
                return;
            case 1:
                NDVideoView videoView = (NDVideoView) target;
                int visibility = View.INVISIBLE;
                // The live player and the status text share one visibility: visible only when
                // flag is set and the view is in live mode, otherwise invisible, which keeps
                // their layout space.
                videoView.getLivePlayer().setVisibility(flag && videoView.getInLive() ? View.VISIBLE : View.INVISIBLE);
                if (flag && videoView.getInLive()) {
                    visibility = View.VISIBLE;
                }
                videoView.statusText.setVisibility(visibility);
                return;
            default:
                // The field is written and event 23 is sent only when the value actually changes,
                // so repeated posts with the same flag send nothing.
                // The source is ExoPlayer's audio event dispatcher and the player state it updates
                // is package-private ExoPlayer internals with no public counterpart.
                throw new UnsupportedOperationException("skip-silence change: package-private ExoPlayer internals");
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
