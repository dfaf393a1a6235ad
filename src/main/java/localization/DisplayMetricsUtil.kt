package localization

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.text.format.DateUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Contexts, resources and date texts in a given locale: a report is shown in its own language
 * rather than the device's.
 */
object DisplayMetricsUtil {

    @JvmStatic
    fun getLocalizedContext(context: Context, locale: Locale): Context =
        context.createConfigurationContext(Configuration(context.resources.configuration).apply { setLocale(locale) })

    /** time in the pattern dateFormat of the default locale, e.g. "dd" gives the day of the month. */
    @JvmStatic
    fun formatDate(time: Long, dateFormat: String): String = SimpleDateFormat(dateFormat).format(Date(time))

    @JvmStatic
    fun getLocalizedResources(context: Context, locale: Locale): Resources =
        getLocalizedContext(context, locale).resources

    @JvmStatic
    fun localizedResources(context: Context, locale: Locale): Resources = getLocalizedResources(context, locale)

    /** The medium date format of the locale, e.g. "Jan 5, 2024". */
    @JvmStatic
    fun dateFormat(context: Context, locale: Locale): DateFormat =
        DateFormat.getDateInstance(DateFormat.MEDIUM, locale)

    /** The date of time, formatted in the context's locale. */
    @JvmStatic
    fun formatDate(context: Context, time: Long): String =
        formatTimestamp(DateFormat.getDateInstance(DateFormat.MEDIUM, context.resources.configuration.locales[0]), time)

    /** The time of day of time, in the context's locale and 12/24-hour setting. */
    @JvmStatic
    fun formatTime(context: Context, time: Long): String =
        formatTimestamp(android.text.format.DateFormat.getTimeFormat(context), time)

    /** How long ago time was ("5 minutes ago"), in the context's language. */
    @JvmStatic
    fun getAgo(context: Context, time: Long): String =
        DateUtils.getRelativeTimeSpanString(context, time).toString()
}

fun Context.localizedContext(locale: Locale): Context = DisplayMetricsUtil.getLocalizedContext(this, locale)

fun Context.withLocale(locale: Locale): Context = DisplayMetricsUtil.getLocalizedContext(this, locale)

fun formatTimestamp(format: DateFormat, time: Long): String = format.format(Date(time))
