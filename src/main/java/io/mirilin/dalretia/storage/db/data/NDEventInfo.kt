/*
 * Stores notification events in the Room table "event" and exposes each row as a ListItem for list
 * display. The read flag, value and parameter are mutable after insert.
 */
package io.mirilin.dalretia.storage.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity

import app.grid.ListItem

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.notification.model.v1.NDEvent

/**
 * Two events for the same device and scope at the same trigger timestamp share one key, so they
 * cannot be stored as separate rows.
 */
@Entity(tableName = "event", primaryKeys = ["device_uuid", "scope", "trigger_at"])
class NDEventInfo(
    @ColumnInfo(name = "device_uuid")
    val deviceUuid: String,

    @ColumnInfo(name = "gateway_uuid")
    val gatewayUuid: String,

    @ColumnInfo(name = "scope")
    val scope: NDDeviceScope,

    @ColumnInfo(name = "model")
    val model: NDDeviceModel,

    @ColumnInfo(name = "trigger_at")
    val triggeredAt: Long,

    @ColumnInfo(name = "is_read")
    var isRead: Boolean = false,

    @ColumnInfo(name = "event_value")
    var value: String? = null,

    @ColumnInfo(name = "event_parameter")
    var parameter: NDEvent.Parameter? = null
) : ListItem
