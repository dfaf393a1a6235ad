/*
 * Room entity for the pwd_channels table, giving a device's channel its category, number and
 * optional name.
 */
package io.mirilin.dalretia.storage.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Channel ids are unique only per device, so one channel_id may repeat under other device_uuid
 * values.
 */
@Entity(
    tableName = "pwd_channels",
    primaryKeys = ["device_uuid", "channel_id"]
)
data class PwdChannelInfo(
    @ColumnInfo(name = "device_uuid") val deviceUuid: String,
    @ColumnInfo(name = "channel_id") val channelId: Int,
    @ColumnInfo(name = "channel_category") val channelCategory: String,
    @ColumnInfo(name = "channel_number") val channelNumber: String,
    @ColumnInfo(name = "channel_name") val channelName: String?
)
