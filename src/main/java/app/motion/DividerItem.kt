package app.motion

/**
 * The fixed-height spacer between the groups of the list.
 */
class DividerItem : MotionListItem(5)
