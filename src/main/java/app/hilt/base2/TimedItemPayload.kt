/*
 * Rebind payload whose four fields the adapter passes, in order, to bindDetail.
 */
package app.hilt.base2

import io.mirilin.dalretia.ui.main.device.detail.motion.adapter.ListItemType

class TimedItemPayload(
    val index: Int,
    val listItemType: ListItemType,
    val active: Boolean,
    val timestampMillis: Long
) : LordeRioChangePayload()
