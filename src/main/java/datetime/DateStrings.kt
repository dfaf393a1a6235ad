package datetime

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** This epoch time in milliseconds as text in pattern, in the device's locale and time zone. */
fun Long.toDateString(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))
