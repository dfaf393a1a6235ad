package animation

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * Prepares a guide or scan animation view before its screen sets the animation and plays it:
 * like every guide animation of the app, it loops until the view goes away.
 */
fun LottieAnimationView.setupAnimation() {
    repeatCount = LottieDrawable.INFINITE
}

@JvmName("setupAnimationOf")
fun setupAnimation(view: LottieAnimationView) = view.setupAnimation()

fun setupAnimationView(view: LottieAnimationView) = view.setupAnimation()

/** Starts a wifi guide animation, looping like every guide animation of the app. */
fun LottieAnimationView.playWifiAnimation() {
    setupAnimation()
    playAnimation()
}
