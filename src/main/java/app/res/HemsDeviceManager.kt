package app.res

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import io.mirilin.dalretia.R
import util.DimensionUtils

/**
 * Posted by RoundButton (kind 2) to run after layout: gives the button fully rounded ends, half its
 * measured height as the radius, as GeneralRoundButton does. Mode 1 (the fixed rec_color text)
 * draws a 1 dp rec_color outline; any other mode fills the shape with rec_color under the rb_bg
 * text.
 */
class HemsDeviceManager(private val mode: Int, private val kind: Int, private val view: View) : Runnable {

    override fun run() {
        val color = ResourcesCompat.getColor(view.resources, R.color.rec_color, view.context.theme)
        view.background = GradientDrawable().apply {
            cornerRadius = view.measuredHeight / 2.0f
            if (mode == 1) setStroke(DimensionUtils.dpToPx(1), color) else setColor(color)
        }
    }
}
