package app.motion

import io.mirilin.dalretia.ui.main.device.detail.motion.adapter.ListItemType

/**
 * A row under an expanded group: the records counted in the minute that starts at time.
 */
abstract class DetailItem(
    type: Int,
    val count: Int,
    val listItemType: ListItemType,
    val showTimeLabel: Boolean,
    val time: Long
) : MotionListItem(type)
