package app.hilt.base2

import io.mirilin.dalretia.ui.main.device.detail.motion.adapter.`LordeRioAdapter$ListItemType`

/**
 * Payload that binds a detail row in full, including its active state and timestamp in
 * milliseconds.
 */
class TimedItemPayload(
    val index: Int,
    val listItemType: `LordeRioAdapter$ListItemType`,
    val active: Boolean,
    val timestampMillis: Long
) : LordeRioChangePayload()
