package app.solvotec

import android.os.Build
import android.view.Window
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi

/**
 * Window setup of the camera screen from API 30, where system bars go through the insets
 * controller.
 */
@RequiresApi(Build.VERSION_CODES.R)
object WindowHelper {

    /** Portrait: the content is laid out inside the system bars again. */
    fun prepareWindow(window: Window) {
        window.setDecorFitsSystemWindows(true)
    }

    /** Landscape: hidden system bars come back for a moment on a swipe, as immersive sticky did. */
    fun restoreInsets(insetsController: WindowInsetsController) {
        insetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
