package app.motion

import io.mirilin.dalretia.ui.main.device.detail.motion.adapter.ListItemType

/**
 * The last detail row of an expanded group.
 */
class LastItem(count: Int, listItemType: ListItemType, showTimeLabel: Boolean, time: Long) :
    DetailItem(3, count, listItemType, showTimeLabel, time)
