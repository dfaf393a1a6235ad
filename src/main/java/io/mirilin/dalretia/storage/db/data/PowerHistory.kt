/*
 * Room entity for power history rows, each holding a host uuid, an optional text payload stored in
 * the value column and a completion flag that defaults to false.
 */
package io.mirilin.dalretia.storage.db.data

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The key is uuid, scope and timestamp, and host_uuid is not part of it.
 */
@Entity(tableName = "power_history", primaryKeys = ["uuid", "scope", "timestamp"])
data class PowerHistory(
    @ColumnInfo(name = "uuid") val uuid: String,
    @ColumnInfo(name = "host_uuid") val hostUuid: String,
    @ColumnInfo(name = "scope") val scope: String,
    @ColumnInfo(name = "timestamp") val timestamp: Long,
    @ColumnInfo(name = "value") val data: String? = null,
    @ColumnInfo(name = "is_completed") val isCompleted: Boolean = false
)
