/*
 * Rebind payload: the adapter passes index to setCount and highlighted to updateToggle.
 */
package app.hilt.base2

import io.mirilin.dalretia.ui.main.device.detail.motion.adapter.ListItemType

class ListItemPayload(
    val index: Int,
    val listItemType: ListItemType,
    val highlighted: Boolean
) : LordeRioChangePayload()
