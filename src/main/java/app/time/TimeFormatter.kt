package app.time

import localization.formatTimestamp
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Epoch-millisecond times as text in a given pattern and the default locale.
 */
object TimeFormatter {
    /**
     * style is the java.text.DateFormat style the callers pass (2, MEDIUM); the pattern they give
     * with it decides the text.
     */
    @JvmStatic
    fun format(time: Long, style: Int, pattern: String): String =
        formatTimestamp(SimpleDateFormat(pattern, Locale.getDefault()), time)

    /** The time as text in the given pattern and locale. */
    @JvmStatic
    fun format(time: Long, pattern: String, locale: Locale): String =
        formatTimestamp(SimpleDateFormat(pattern, locale), time)
}
