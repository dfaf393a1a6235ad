package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** This timestamp (milliseconds) in the given pattern, in the given locale. */
fun Long.formatDate(pattern: String, locale: Locale): String = SimpleDateFormat(pattern, locale).format(Date(this))
