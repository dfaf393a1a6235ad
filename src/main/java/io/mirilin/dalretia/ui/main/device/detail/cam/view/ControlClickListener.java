/*
 * Handles taps on the camera video controls and on calendar cells with one listener class, whose
 * int kind picks the action: fade the control overlay in or out, ask for full screen, toggle play
 * and pause, jump to live, or pass on a calendar date tap. Kinds 0 to 3 cast the layout to
 * NDVideoView, and any other kind casts it to CameraCalendarView. The kind given at construction
 * must therefore match the layout passed with it, or onClick throws ClassCastException.
 */
package io.mirilin.dalretia.ui.main.device.detail.cam.view;

import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Player;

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
                NDVideoView controlsView = (NDVideoView) this.layout;
                CountDownTimer countDownTimer = controlsView.getControlsTimer();
                // Cancelling and clearing the timer first keeps a pending auto-hide from acting
                // after this manual toggle.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                controlsView.setControlsTimer(null);
                NDVideoView.ControlsAnimatorState controlsAnimatorState = controlsView.getAnimatorState();
                int ordinal = controlsAnimatorState.ordinal();
                ValueAnimator fadeIn = controlsView.fadeInAnimator;
                ValueAnimator fadeOut = controlsView.fadeOutAnimator;
                // Ordinal 0 or 2 fades the controls out, and any other ordinal fades them in; the
                // opposite animator is cancelled first so the two fades never run at once on the
                // same views.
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
                // With no full-screen callback set, the tap does nothing.
                kotlin.jvm.functions.Function0 fullScreenCallback = ((NDVideoView) this.layout).getFullScreenCallback();
                if (fullScreenCallback != null) {
                    fullScreenCallback.invoke();
                    return;
                }
                return;
            case 2:
                NDVideoView playbackView = (NDVideoView) this.layout;
                Player player = playbackView.playerView.getPlayer();
                StyledPlayerView styledPlayerView = playbackView.playerView;
                // A null player counts as not playing, so the resume branch runs, but each call
                // there fetches the player again and checks it for null.
                if (player != null && player.isPlaying()) {
                    Player pauseTarget = styledPlayerView.getPlayer();
                    if (pauseTarget != null) {
                        pauseTarget.setPlayWhenReady(false);
                    }
                } else {
                    // If playback has ended, seeking to 0 first makes the play tap restart from
                    // the beginning instead of resuming at the end.
                    if (playbackView.controller.isPlaybackAtEnd()) {
                        Player rewindTarget = styledPlayerView.getPlayer();
                        if (rewindTarget != null) {
                            rewindTarget.seekTo(0L);
                        }
                    }
                    Player resumeTarget = styledPlayerView.getPlayer();
                    if (resumeTarget != null) {
                        resumeTarget.setPlayWhenReady(true);
                    }
                    // The hide timer is started only when resuming; a pause does not start it.
                    playbackView.startHideTimer();
                }
                return;
            case 3:
                NDVideoView liveView = (NDVideoView) this.layout;
                // The button is disabled and the controller's player paused before inLive is set
                // and the live callback runs, so a second tap cannot fire while switching.
                liveView.goLiveButton.setEnabled(false);
                SimpleExoPlayer controllerPlayer = liveView.controller.getPlayer();
                if (controllerPlayer != null) {
                    controllerPlayer.setPlayWhenReady(false);
                }
                liveView.setInLive(true);
                kotlin.jvm.functions.Function0 liveCallback = liveView.getGoToLiveCallback();
                if (liveCallback != null) {
                    liveCallback.invoke();
                }
                return;
            default:
                // view is the tapped date cell, passed on unchanged.
                CameraCalendarView.onDateClicked((CameraCalendarView) this.layout, view);
                return;
        }
    }
}
