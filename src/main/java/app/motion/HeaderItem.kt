package app.motion

/**
 * The description row at the top of the list, for the day that starts at date.
 */
class HeaderItem(val date: Long?) : MotionListItem(0)
