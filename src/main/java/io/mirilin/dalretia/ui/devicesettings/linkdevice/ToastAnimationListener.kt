/*
 * When a fade ends, sets the binding's h to GONE inside a coroutine on the fragment's
 * lifecycleScope, which runs on the main thread and is cancelled once the fragment is destroyed.
 */
package io.mirilin.dalretia.ui.devicesettings.linkdevice

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ToastAnimationListener(private val frag: CamLinkDeviceFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        frag.lifecycleScope.launch {
            (frag.binding.h as TextView?)?.visibility = View.GONE
        }
    }
}
