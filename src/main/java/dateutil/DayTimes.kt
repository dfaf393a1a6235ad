package dateutil

import app.ui.nav.NavigationHelper
import java.util.Calendar

/** Moves the calendar to time (when given) and then back to 00:00:00.000 of that day. */
fun Calendar.setStartOfDay(time: Long?) = NavigationHelper.setStartOfDay(this, time)

fun Calendar.applyTime(time: Long?) = NavigationHelper.setStartOfDay(this, time)

/**
 * True when time falls on the same day as reference, so a "00" tick of the chart's own day stays
 * "00" and the next midnight reads "24"; the calendar is left at time.
 */
fun isSameDayAndTime(calendar: Calendar, time: Long, reference: Long): Boolean {
    calendar.timeInMillis = reference
    val year = calendar.get(Calendar.YEAR)
    val day = calendar.get(Calendar.DAY_OF_YEAR)
    calendar.timeInMillis = time
    return calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.DAY_OF_YEAR) == day
}
