/*
 * Passes each ValueAnimator frame to one of three view kinds picked by mode. Mode 0 hands the
 * animator to LoopIndicator, 1 sets a RingView's currentValue, and any other value stores the
 * frame on an AnimatedView and redraws only its dirtyRect. target must match the type its mode
 * expects, or the cast throws.
 */
package io.mirilin.dalretia.ui.main.device.entry.component

import android.animation.ValueAnimator
import android.view.View
import animation.AnimatedView

class AnimatorUpdateHandler(
    val target: View,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> LoopIndicator.applyAnimatorValue(target as LoopIndicator, animation)
            1 -> {
                val animatedValue = animation.animatedValue as Float
                (target as RingView).currentValue = animatedValue
            }
            else -> {
                val animatedView = target as AnimatedView
                animatedView.animatedValue = animation.animatedValue as Float?
                animatedView.invalidate(animatedView.dirtyRect)
            }
        }
    }
}
