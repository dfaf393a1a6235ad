/*
 * Room result pairing an event with the accessory whose uuid equals the event's device_uuid, null
 * when absent, usable as a list item.
 */
package io.mirilin.dalretia.storage.db.data.collection

import androidx.room.Embedded
import androidx.room.Relation
import app.grid.ListItem
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.NDEventInfo

data class LatestEvent(
    @Embedded val event: NDEventInfo,
    @Relation(parentColumn = "device_uuid", entityColumn = "uuid")
    val accessory: AccessoryInfo? = null
) : ListItem
