/*
 * Handles the fade-out of an NDVideoView's controls. At the start it marks the state ON_FADE_OUT
 * and makes the buttons visible at alpha 1, so the fade begins from opaque. At the end it removes
 * them and marks the state HIDE.
 */
package io.mirilin.dalretia.ui.main.device.detail.cam.view

import android.animation.Animator
import android.view.View

class ControlsHideListener(
    private val videoView: NDVideoView,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        videoView.run {
            animatorState = NDVideoView.ControlsAnimatorState.ON_FADE_OUT
            fullScreenButton.alpha = 1f
            fullScreenButton.visibility = View.VISIBLE
            if (this.isPlayable()) {
                playButton.alpha = 1f
                playButton.visibility = View.VISIBLE
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        videoView.run {
            fullScreenButton.visibility = View.GONE
            // Alpha goes back to 1 once the button is gone, so it does not keep the faded value.
            fullScreenButton.alpha = 1f
            if (this.isPlayable()) {
                playButton.visibility = View.GONE
                playButton.alpha = 1f
            }
            // HIDE is set only after the buttons are already GONE.
            animatorState = NDVideoView.ControlsAnimatorState.HIDE
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}


    override fun onAnimationCancel(animation: Animator) {}
}
