/*
 * Detail row of an expanded group other than the last; view type 2.
 */
package app.motion

import io.mirilin.dalretia.ui.main.device.detail.motion.adapter.ListItemType

class MiddleItem(count: Int, listItemType: ListItemType, showTimeLabel: Boolean, time: Long) :
    DetailItem(2, count, listItemType, showTimeLabel, time)
