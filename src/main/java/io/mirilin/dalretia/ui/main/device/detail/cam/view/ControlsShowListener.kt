/*
 * Handles the fade-in of an NDVideoView's controls. At the start it marks the state ON_FADE_IN and
 * makes the buttons visible at alpha 0, so the fade begins from transparent. At the end it makes
 * them opaque, marks the state SHOW and starts the hide timer.
 */
package io.mirilin.dalretia.ui.main.device.detail.cam.view

import android.animation.Animator
import android.view.View

class ControlsShowListener(
    private val videoView: NDVideoView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        videoView.run {
            animatorState = NDVideoView.ControlsAnimatorState.ON_FADE_IN
            fullScreenButton.alpha = 0f
            fullScreenButton.visibility = View.VISIBLE
            if (this.isPlayable()) {
                playButton.alpha = 0f
                playButton.visibility = View.VISIBLE
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        videoView.run {
            fullScreenButton.alpha = 1f
            if (this.isPlayable()) {
                playButton.alpha = 1f
            }
            animatorState = NDVideoView.ControlsAnimatorState.SHOW
            // The timer starts only after the fade-in has finished and the state reads SHOW.
            startHideTimer()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
