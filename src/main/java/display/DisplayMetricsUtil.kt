package display

import android.app.Activity
import android.util.DisplayMetrics

/** Screen measures the device screens lay their grids out by. */
object DisplayMetricsUtil {

    /** The size and density of the display the activity shows on. */
    @JvmStatic
    fun getDisplayMetrics(activity: Activity): DisplayMetrics = activity.resources.displayMetrics
}
