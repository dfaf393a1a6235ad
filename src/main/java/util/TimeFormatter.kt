package util

import android.content.Context
import android.text.format.DateUtils

object TimeFormatter {

    /**
     * A duration in seconds as elapsed time, e.g. 3909 gives "1:05:09".
     */
    fun formatDuration(context: Context, duration: Long): String =
        DateUtils.formatElapsedTime(duration)
}
