package app.solvotec

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import io.mirilin.dalretia.ui.main.device.detail.cam.fragment.SolvoTecFragment

/**
 * The camera player's button callbacks, chosen by kind: 1 toggles full screen by turning the
 * screen, 2 goes back to the live stream.
 */
class VideoCallback(private val fragment: SolvoTecFragment, private val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                // Portrait turns to landscape and any other orientation back to portrait.
                val portrait = fragment.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                fragment.activity?.requestedOrientation = if (portrait)
                    ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                else
                    ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
            }
            else -> fragment.startLive()
        }
        return Unit
    }
}
