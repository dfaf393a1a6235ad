package app.timing

import android.os.Trace
import android.util.Log

/**
 * Logging, argument checks and trace sections shared by the media and codec helpers.
 */
object AppLogger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.w(tag, message)
    }

    /** Throws IllegalArgumentException when the expression is false. */
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }

    @JvmStatic
    fun beginSection(sectionName: String) {
        Trace.beginSection(sectionName)
    }

    @JvmStatic
    fun endSection() {
        Trace.endSection()
    }
}
