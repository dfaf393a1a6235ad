/*
 * Copies each frame of a float animation onto the alpha of an NDVideoView's full-screen button,
 * and onto its play button only while the view reports it is playable.
 */
package io.mirilin.dalretia.ui.main.device.detail.cam.view

import android.animation.ValueAnimator

/**
 * anim Update listener
 */
class ControlsFadeUpdateListener(
    private val videoView: NDVideoView,
    private val type: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> videoView.run {
                // The animated value is cast to Float, so the animator must produce floats, or a
                // ClassCastException is thrown.
                fullScreenButton.alpha = animation.animatedValue as Float
                if (this.isPlayable()) {
                    playButton.alpha = animation.animatedValue as Float
                }
            }

            else -> videoView.run {
                fullScreenButton.alpha = animation.animatedValue as Float
                if (this.isPlayable()) {
                    playButton.alpha = animation.animatedValue as Float
                }
            }
        }
    }
}
