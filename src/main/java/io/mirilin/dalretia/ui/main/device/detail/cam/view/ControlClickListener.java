package io.mirilin.dalretia.ui.main.device.detail.cam.view;

import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Player;

/**
 * One click listener type whose behaviour depends on kind; layout must be an NDVideoView for kinds
 * 0 to 3 and a CameraCalendarView otherwise.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final int kind;
    public final ConstraintLayout layout;

    public ControlClickListener(ConstraintLayout constraintLayout, int kind) {
        this.kind = kind;
        this.layout = constraintLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int initialValue = NDVideoView.INITIAL_VALUE;
                NDVideoView nDVideoView = (NDVideoView) this.layout;
                // Any pending auto-hide timer is cancelled and cleared first so it cannot fade the
                // controls after this manual toggle.
                CountDownTimer countDownTimer = nDVideoView.getControlsTimer();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                nDVideoView.setControlsTimer(null);
                NDVideoView.ControlsAnimatorState controlsAnimatorState = nDVideoView.getAnimatorState();
                int ordinal = controlsAnimatorState.ordinal();
                ValueAnimator fadeIn = nDVideoView.fadeInAnimator;
                ValueAnimator fadeOut = nDVideoView.fadeOutAnimator;
                // Animator states at ordinals 0 and 2 start a fade out; every other state starts a
                // fade in. The running opposite animation is cancelled first so the two never run
                // together.
                switch (ordinal) {
                    case 0:
                    case 2:
                        fadeIn.cancel();
                        fadeOut.start();
                        return;
                    default:
                        fadeOut.cancel();
                        fadeIn.start();
                        return;
                }
            case 1:
                kotlin.jvm.functions.Function0 fullScreenCallback = ((NDVideoView) this.layout).getFullScreenCallback();
                if (fullScreenCallback != null) {
                    fullScreenCallback.invoke();
                    return;
                }
                return;
            case 2:
                NDVideoView nDVideoView2 = (NDVideoView) this.layout;
                Player player = nDVideoView2.playerView.getPlayer();
                StyledPlayerView styledPlayerView = nDVideoView2.playerView;
                // Toggles playback: a playing player is paused; otherwise playback is resumed.
                if (player != null && player.isPlaying()) {
                    Player player2 = styledPlayerView.getPlayer();
                    if (player2 != null) {
                        player2.setPlayWhenReady(false);
                    }
                } else {
                    // At the end of the media, playback is first rewound to position 0 so resuming
                    // starts over instead of staying at the end.
                    if (nDVideoView2.controller.isPlaybackAtEnd()) {
                        Player player3 = styledPlayerView.getPlayer();
                        if (player3 != null) {
                            player3.seekTo(0L);
                        }
                    }
                    Player player4 = styledPlayerView.getPlayer();
                    if (player4 != null) {
                        player4.setPlayWhenReady(true);
                    }
                    // The auto-hide timer is started only when resuming, not when pausing.
                    nDVideoView2.startHideTimer();
                }
                return;
            case 3:
                NDVideoView nDVideoView3 = (NDVideoView) this.layout;
                // The button is disabled before switching to live, which blocks a repeat tap from
                // triggering a second switch.
                nDVideoView3.goLiveButton.setEnabled(false);
                SimpleExoPlayer controllerPlayer = nDVideoView3.controller.getPlayer();
                if (controllerPlayer != null) {
                    controllerPlayer.setPlayWhenReady(false);
                }
                // The controller's player is paused and live mode is set before the live callback
                // runs.
                nDVideoView3.setInLive(true);
                kotlin.jvm.functions.Function0 liveCallback = nDVideoView3.getGoToLiveCallback();
                if (liveCallback != null) {
                    liveCallback.invoke();
                }
                return;
            default:
                CameraCalendarView.onDateClicked((CameraCalendarView) this.layout, view);
                return;
        }
    }
}
