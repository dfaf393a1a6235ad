package app.solrevio

/**
 * Keeps the meter readings that fall in one period of the report day, counted from the report's
 * start time; both ends are inclusive, so the reading on a boundary closes one period and opens the
 * next. SolreVioObserver numbers the periods: 1 and 2 the early morning before and after the day's
 * other periods (their usages are added into one item), 3 the morning peak, 4 the daytime off-peak,
 * 0 the evening peak.
 */
class DayPeriodSelector(val startTime: Long, val period: Int) : (Long) -> Boolean {
    override fun invoke(time: Long): Boolean {
        // The hour bounds of the periods are not given anywhere in the code; these are assumed.
        val hours = when (period) {
            1 -> 0 to 7
            2 -> 23 to 24
            3 -> 7 to 10
            4 -> 10 to 17
            else -> 17 to 23
        }
        return time >= startTime + hours.first * ONE_HOUR && time <= startTime + hours.second * ONE_HOUR
    }

    companion object {
        const val ONE_HOUR = 60 * 60 * 1000L
    }
}
