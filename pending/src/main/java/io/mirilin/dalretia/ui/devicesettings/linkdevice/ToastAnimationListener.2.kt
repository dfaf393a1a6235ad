package io.mirilin.dalretia.ui.devicesettings.linkdevice

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ToastAnimationListener(private val fragment: CamLinkDeviceFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // The end callback may arrive off the main thread; launching in the fragment's lifecycle
        // scope runs the follow-up on Main and drops it once the fragment is destroyed.
        fragment.lifecycleScope.launch(Dispatchers.Main) { fragment.animateToastViewOnAnimationEnd()}
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
