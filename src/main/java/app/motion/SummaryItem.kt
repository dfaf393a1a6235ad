package app.motion

import io.mirilin.dalretia.ui.main.device.detail.motion.adapter.ListItemType

/**
 * The row of one half-day group: how many records it holds and whether its detail rows are shown.
 */
class SummaryItem(val count: Int, val listItemType: ListItemType, val expanded: Boolean) : MotionListItem(1)
