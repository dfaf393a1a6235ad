package app.selrero

/**
 * The summary row (type 1): the last status segment of the day and the last instant value.
 */
class TimelineItem : SelreRoDetailItem(1) {
    var startTime: Long? = null
    var endTime: Long? = null
    var statusInfo: Enum<*>? = null
    var latestValue: Double? = null
    var latestTime: Long? = null
}
