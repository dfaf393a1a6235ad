package io.mirilin.dalretia.ui.devicesetup.atto

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs block once, when the fragment resumes after leaving the screen: the result of the screen the
 * caller opens right after (such as the app's system settings).
 */
fun Fragment.startForEachResult(block: () -> Unit) {
    lifecycle.addObserver(object : LifecycleEventObserver {
        private var left = false

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_PAUSE) left = true
            if (event == Lifecycle.Event.ON_RESUME && left) {
                source.lifecycle.removeObserver(this)
                block()
            }
        }
    })
}
